package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.aldatra.hotel.component.contentview.ActionsContentView;

/**
 * Handles the gestures and scroll animations of the content in an ActionsContentView.
 */
public class ContentScrollHandler implements GestureDetector.OnGestureListener, Runnable {

    /**
     * True means scrollX rests at 0; false means it rests at -getMaxScroll(). Starts as true.
     */
    private boolean opened;
    private final Scroller scrollerPrimary;
    private final Scroller scrollerSecondary;
    /**
     * Null until the first scroll of a gesture decides; true for a horizontal drag we own, false
     * for vertical or out-of-area drags.
     */
    private Boolean scrollDirection;
    private boolean flinging;
    private boolean animating;
    final ActionsContentView view;

    public static boolean setOpened(ContentScrollHandler obj, boolean opened) {
        obj.opened = opened;
        return opened;
    }

    public ContentScrollHandler(ActionsContentView view,
                                Scroller scrollerPrimary, Scroller scrollerSecondary) {
        this.view = view;
        scrollDirection = null;
        opened = true;
        flinging = false;
        animating = false;
        this.scrollerPrimary = scrollerPrimary;
        this.scrollerSecondary = scrollerSecondary;
    }

    /**
     * Settle the content.
     * <p/>
     * When scrolling has ended, adjust the scroll position to either open or
     * close the content.
     */
    public void settle() {
        // A zero duration jumps straight to the target without animating.
        if (opened)
            openAnimated(0);
        else
            closeAnimated(0);
        ActionsContentView.updateScrollState(view);
    }

    /**
     * Check whether the scroll direction has been decided. This only returns
     * true if the scroll direction has been initialized to true, which means
     * that the drag is horizontal.
     */
    public boolean isDirectionDecided() {
        return scrollDirection != null && scrollDirection;
    }

    /**
     * Check whether the content is located at the edge of the screen.
     */
    public boolean isAtEdge() {
        // Only when neither scroller is running
        if (scrollerPrimary.isFinished() && scrollerSecondary.isFinished()) {
            int offset = ActionsContentView.getContentLayout(view).getScrollX();
            // Closed sits at a negative offset, e.g. a max scroll of 300 gives -300.
            return (opened && offset == 0)
                    || (!opened && offset == -getMaxScroll());
        }
        return false;
    }

    /**
     * Check whether the content is being moved towards the closed position,
     * or rests there when no scroller is running.
     */
    @SuppressWarnings("RedundantIfStatement")
    public boolean isOpening() {
        // Closing moves scrollX toward a more negative value, so a start above the final X means
        // the content is heading closed.
        if (!scrollerPrimary.isFinished())
            return scrollerPrimary.getStartX() > scrollerPrimary.getFinalX();
        else if (!scrollerSecondary.isFinished())
            return scrollerSecondary.getStartX() > scrollerSecondary.getFinalX();
        return !opened;
    }

    /**
     * Check whether there is currently an animation in progress.
     */
    public boolean isAnimating() {
        return animating;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scrollDirection = null;
        stopScrollers();
        return false;
    }

    /**
     * Callback for touch up events. Resets the direction field and performs
     * settling if required.
     *
     * @return True if the event has been consumed, false if any further
     * processing is required.
     */
    public boolean onTouchUp(MotionEvent e) {
        // At the resting edge nothing needs settling, so the event is left for other handlers.
        if (isAtEdge())
            return false;

        scrollDirection = null;
        settleAfterTouch();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Drag the view
        flinging = false;
        animating = false;

        stopScrollers();

        // Here we decide whether we should scroll the ActionsContentView or not
        if (null == scrollDirection) {
            if (Math.abs(distanceX) < Math.abs(distanceY)) {
                // Scrolling vertically
                scrollDirection = false;
            } else {
                // Left edge of the visible content plus the swipe edge width; when closed, only
                // drags starting at or beyond this x are taken.
                int startScrollLimit = ActionsContentView.getContentLayout(view).getLeft()
                        - ActionsContentView.getContentLayout(view).getScrollX()
                        + ActionsContentView.getSwipeEdgeWidth(view);
                int x = (int) e1.getX();
                // Swipe type 0 accepts a drag from anywhere; otherwise an open view needs x within
                // the swipe limit, and a closed view needs x at or past the edge limit.
                if (0 == ActionsContentView.getSwipeType(view)
                        || ((!isOpen() || x <= ActionsContentView.getSwipeLimit(view)) && (isOpen() || x >= startScrollLimit))) {
                    // Scroll the content view
                    scrollDirection = true;
                    scrollByDelta((int) distanceX);
                } else {
                    // Do not intercept the touch event outside the allowed area
                    scrollDirection = false;
                }
            }
        } else if (scrollDirection) {
            // Scroll the content view
            scrollByDelta((int) distanceX);
        }

        // Returning the decision lets a vertical drag pass through to child views.
        return scrollDirection;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean handled = false;
        // Unboxes scrollDirection, so a fling arriving before any onScroll, while it is still
        // null, throws a NullPointerException.
        if (scrollDirection) {
            float absX = Math.abs(velocityX);
            float absY = Math.abs(velocityY);
            // Needs a mostly horizontal fling of at least 1000 velocity units; slower flings fall
            // to onTouchUp settling.
            if (absX > absY && absX >= 1000) {
                flinging = true;
                // A negative velocity moves toward scrollX 0 and opens; a positive one closes.
                if (velocityX < 0) {
                    openAnimated(ActionsContentView.getFlingDuration(view));
                } else {
                    closeAnimated(ActionsContentView.getFlingDuration(view));
                }

                handled = true;
            }
        }
        return handled;
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * The state flag changes right away, but the scroll is skipped until the layout has been
     * measured.
     */
    public void closeAnimated(int duration) {
        opened = false;
        if (ActionsContentView.getContentLayout(view).getMeasuredWidth() != 0
                && ActionsContentView.getContentLayout(view).getMeasuredHeight() != 0)
            animateScroll(false, duration);
    }

    public void openAnimated(int duration) {
        opened = true;
        if (ActionsContentView.getContentLayout(view).getMeasuredWidth() != 0
                && ActionsContentView.getContentLayout(view).getMeasuredHeight() != 0)
            animateScroll(true, duration);
    }

    /**
     * 1 when scrollX is 0 (open) and 0 at -max; e.g. -150 over a max of 300 gives 0.5.
     */
    public float getScrollProgress() {
        return 1f
                + ((float) ActionsContentView.getContentLayout(view).getScrollX() / (float) getMaxScroll());
    }

    public void stopScrollers() {
        // Stop any current scrolling process
        if (!scrollerPrimary.isFinished())
            scrollerPrimary.forceFinished(true);
        if (!scrollerSecondary.isFinished())
            scrollerSecondary.forceFinished(true);
    }

    /**
     * Check if the content should be settled after the touch has finished.
     */
    private void settleAfterTouch() {
        // Do nothing while a scroller is running
        if (scrollerPrimary.isFinished() && scrollerSecondary.isFinished()) {
            // Determine whether to open or close based on the current position
            // of the
            // content
            // If the content is beyond half the maximum scroll distance in the
            // opening direction, open. Otherwise close.
            if (ActionsContentView.getContentLayout(view).getScrollX() > -(getMaxScroll() / 2))
                openAnimated(ActionsContentView.getFlingDuration(view));
            else
                closeAnimated(ActionsContentView.getFlingDuration(view));
        }
    }

    private void animateScroll(boolean open, int duration) {
        stopScrollers();

        int startX = ActionsContentView.getContentLayout(view).getScrollX();
        // Opening targets 0 and closing targets -max; e.g. startX -100 with a max of 300 gives 100
        // to open or -200 to close.
        int dx = open ? -startX : -getMaxScroll() - startX;

        if (duration <= 0) {
            ActionsContentView.getContentLayout(view).scrollBy(dx, 0);
        } else {
            // Use the secondary scroller if the restriction flags allow this move
            animating = isMoveAllowed(dx < 0, flinging);
            if (animating)
                scrollerSecondary.startScroll(startX, 0, dx, 0, duration);
            else
                scrollerPrimary.startScroll(startX, 0, dx, 0, duration);

            if (ActionsContentView.getStateListener(view) != null)
                ActionsContentView.getStateListener(view).onContentStateInAction(view, opened);

            // Animation continues through run() reposting itself on the content layout each frame.
            ActionsContentView.getContentLayout(view).post(this);
        }
    }

    private void scrollByDelta(int dx) {
        int startX = ActionsContentView.getContentLayout(view).getScrollX();

        // Remember whether the restriction flags allow a manual move in this direction
        animating = isMoveAllowed(!opened, false);

        if (dx < 0) {
            int maxScroll = getMaxScroll();
            // Clamps so scrollX stays in [-max, 0]; e.g. max 300, startX -280, dx -50 becomes -20.
            if (startX + dx < -maxScroll)
                dx = -maxScroll - startX;
        } else {
            if (startX == 0)
                return;
            else if (startX + dx > 0)
                dx = -startX;
        }

        ActionsContentView.getContentLayout(view).scrollBy(dx, 0);
    }

    @Override
    public void run() {
        // Continue scrolling
        Scroller scroller = isAnimating() ? scrollerSecondary : scrollerPrimary;
        // A scroller that is already finished still reports the final state once.
        if (scroller.isFinished()) {
            // Announce the current open/closed state
            if (ActionsContentView.getStateListener(view) != null) {
                ActionsContentView.getStateListener(view).onContentStateChanged(view, opened);
            }

        } else {
            boolean more = scroller.computeScrollOffset();
            int scrollX = scroller.getCurrX();
            ActionsContentView.getContentLayout(view).scrollTo(scrollX, 0);
            if (more)
                ActionsContentView.getContentLayout(view).post(this);
            else if (ActionsContentView.getStateListener(view) != null)
                ActionsContentView.getStateListener(view).onContentStateChanged(view, opened);
        }
    }

    /**
     * Get the current maximum scroll distance.
     */
    private int getMaxScroll() {
        // With actions position 1 the travel is spacing minus inset; otherwise the view width
        // minus both.
        if (ActionsContentView.getActionsPosition(view) == 1)
            return ActionsContentView.getSpacing(view) - ActionsContentView.getInset(view);
        else
            return view.getWidth() - ActionsContentView.getSpacing(view)
                    - ActionsContentView.getInset(view);
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean isMoveAllowed(boolean outgoing, boolean fling) {
        boolean allowed = false;
        if (ActionsContentView.getRestrictionFlags(view) != 0) {
            // Check whether we are allowed to scroll manually
            if (!fling
                    && ((ActionsContentView.getRestrictionFlags(view) & 3) > 0)) {
                if (outgoing
                        && (ActionsContentView.getRestrictionFlags(view) & 1) == 1)
                    allowed = true;
                else if (!outgoing
                        && (ActionsContentView.getRestrictionFlags(view) & 2) == 2)
                    allowed = true;
                else
                    allowed = false;
            } else if (fling
                    && ((ActionsContentView.getRestrictionFlags(view) & 0xc) > 0)) {
                if (outgoing
                        && (ActionsContentView.getRestrictionFlags(view) & 4) == 4)
                    allowed = true;
                else if (!outgoing
                        && (ActionsContentView.getRestrictionFlags(view) & 8) == 8)
                    allowed = true;
                else
                    allowed = false;
            }
        }
        return allowed;
    }

}
