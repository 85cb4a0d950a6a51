/*
 * Stacks two full-size layers in a FrameLayout, the menu behind and the content above, and opens
 * the menu by moving the content's translationX from 0 to menuWidth, the view's width minus
 * behindOffset. showMenu, showContent and toggle set menuShowing first and then animate; setOffset
 * is the one place that moves the content, hides the menu layer when the content covers it and
 * redraws both layers. onInterceptTouchEvent claims a rightward drag from an allowed start, or any
 * touch on the visible content while the menu is open, and onTouchEvent then drags and settles
 * open or closed by fling speed or by the halfway point. Each layer draws through an optional
 * CanvasTransformer, and the menu can fade with how far it is open.
 */
package com.aldatra.hotel.views.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A side menu behind the screen's content: the content slides right to uncover the menu (by a tap
 * on the menu button, or by dragging it), leaving behindOffset of the content in sight. Only the
 * members the app calls; the menu is on the left.
 */
public class SlidingMenu extends FrameLayout {

    /** The menu is on the left (the only mode). */
    public static final int LEFT = 0;
    /** Dragging opens the menu from the content's left margin only. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** Dragging opens the menu from anywhere on the content. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** Dragging does not open the menu. */
    public static final int TOUCHMODE_NONE = 2;

    /** Draws the menu or the content transformed by how far the menu is open (0 to 1). */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    /**
     * Length in milliseconds of every animated slide.
     */
    private static final int DURATION = 250;

    private final Layer behind;
    private final Layer above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of content left in sight when the menu is open; until setBehindOffsetRes is called it
     * is 0, and the menu takes the full width.
     */
    private int behindOffset;
    private boolean fadeEnabled = true;
    /**
     * Set at the start of each show or hide, so it gives the target state even while the slide is
     * still animating.
     */
    private boolean menuShowing;
    private final List<View> ignoredViews = new ArrayList<View>();
    private ValueAnimator animator;

    /**
     * How far a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;
    /**
     * 48 dp in pixels, the strip along the left edge where TOUCHMODE_MARGIN lets a drag start; at
     * density 2.0 it is 96 px.
     */
    private final int marginWidth;
    /**
     * Where the gesture went down, and the x of the last event, from which each drag step is
     * measured.
     */
    private float downX, downY, lastX;
    /**
     * True once a gesture has become a drag that moves the content.
     */
    private boolean dragging;
    /**
     * True when the menu is open and the finger went down on the visible content; an up without a
     * drag then closes the menu.
     */
    private boolean tapToClose;
    /**
     * Whether the current gesture may become a drag in onTouchEvent.
     */
    private boolean dragAllowed;
    /**
     * Obtained by the first event that reaches onTouchEvent and recycled at up or cancel.
     */
    private VelocityTracker velocityTracker;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behind = new Layer(context);
        above = new Layer(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The content is added last, so it draws over the menu and is offered touches before it.
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /** How much of the content stays in sight when the menu is open, from a dimension resource. */
    public void setBehindOffsetRes(int resId) {
        // Read in whole pixels; menuWidth uses it from the next slide or size change onward.
        behindOffset = getContext().getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setMenu(int layoutId) {
        // Replaces any previous menu rather than adding to it.
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
    }

    public void setContent(int layoutId) {
        // Replaces any previous content rather than adding to it.
        above.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, above, true);
    }

    /** When on, the menu fades in as it opens. */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        // Redraws the menu layer so the new fade setting takes effect.
        behind.invalidate();
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        behind.transformer = transformer;
        behind.invalidate();
    }

    public void setAboveCanvasTransformer(CanvasTransformer transformer) {
        above.transformer = transformer;
        above.invalidate();
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * The flag is set before sliding, so percentOpen and the touch code see the target state
     * during the animation.
     */
    public void showMenu() {
        menuShowing = true;
        slideTo(menuWidth());
    }

    public void showContent() {
        menuShowing = false;
        slideTo(0);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    /** Drags that start on this view (a pager, say) are left to it and never move the menu. */
    public void addIgnoredView(View view) {
        // Adding the same view twice keeps a single entry.
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    private int menuWidth() {
        // The width the menu gets when open: a 1080 px view with a 120 px offset opens 960 px; an
        // offset wider than the view gives 0, not a negative width.
        return Math.max(getWidth() - behindOffset, 0);
    }

    private float percentOpen() {
        int width = menuWidth();
        // The fraction of menuWidth the content has moved, clamped to 0 to 1: 480 px of 960 gives
        // 0.5. With no width yet it follows menuShowing, 1 if open and 0 if closed.
        return width == 0 ? (menuShowing ? 1f : 0f) : Math.min(1f, Math.max(0f, above.getTranslationX() / width));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stops any slide and snaps to the position for the new width, since a running animation
        // still heads for the old one.
        if (animator != null) {
            animator.cancel();
        }
        setOffset(menuShowing ? menuWidth() : 0);
    }

    private void slideTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Before the first layout there is nothing to animate; the content is placed at once, and
        // onSizeChanged moves it to the right place once the width is known.
        if (getWidth() == 0) {
            setOffset(x);
            return;
        }
        // Starts from the current translation, so a slide that was cancelled midway, or cut off by
        // a drag, goes on from where the content is.
        animator = ValueAnimator.ofFloat(above.getTranslationX(), x);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float x) {
        above.setTranslationX(x);
        // A fully closed menu is made invisible, so it neither draws nor receives touches.
        behind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
        // Both layers redraw, since the fade and both transformers depend on percentOpen.
        behind.invalidate();
        above.invalidate();
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        // Adds this view's screen position to the event's local point and tests it against the
        // visible rectangle of each shown ignored view.
        Rect rect = new Rect();
        int[] location = new int[2];
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect)) {
                getLocationOnScreen(location);
                if (rect.contains((int) ev.getX() + location[0], (int) ev.getY() + location[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // While the menu is open, a touch on the content's visible edge closes it.
                tapToClose = menuShowing && ev.getX() >= above.getTranslationX();
                // When true, this view's onTouchEvent receives this down and the rest of the
                // gesture, and the content's views see none of it.
                return tapToClose;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Claims only a rightward drag on a closed menu, past the slop and more horizontal
                // than vertical: with a slop of 16 px, 20 px right and 5 px down is claimed, but
                // 20 px right and 30 px down is not.
                if (!menuShowing && canOpenByDrag(ev) && dx > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    dragAllowed = true;
                    // Restarting from here keeps the content from jumping by the slop the finger
                    // has already covered.
                    lastX = ev.getX();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean canOpenByDrag(MotionEvent ev) {
        // TOUCHMODE_NONE, or an event over an ignored view, blocks the drag; in margin mode the
        // down point must also lie within marginWidth of the left edge.
        if (touchModeAbove == TOUCHMODE_NONE || isInIgnoredView(ev)) {
            return false;
        }
        return touchModeAbove == TOUCHMODE_FULLSCREEN || downX <= marginWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            // Reached when no child took the down. On the open content it arms a drag or a tap to
            // close; otherwise canOpenByDrag decides. Returning true keeps the rest of the gesture
            // coming here.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                tapToClose = menuShowing && ev.getX() >= above.getTranslationX();
                dragAllowed = menuShowing ? tapToClose : canOpenByDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag starts once the finger passes the slop in either direction, since
                // closing drags go left.
                if (!dragging && dragAllowed && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A drag takes over content that is still sliding.
                    if (animator != null) {
                        animator.cancel();
                    }
                    // Moves by the finger's travel since the last event, clamped to 0 to
                    // menuWidth: at 900 of 960 px, a 100 px move to the right stops at 960.
                    float x = above.getTranslationX() + ev.getX() - lastX;
                    setOffset(Math.max(0, Math.min(menuWidth(), x)));
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // Released here, so the next gesture obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    // A fling faster than 1000 px/s decides by its direction; otherwise the
                    // content snaps to the nearer end, so 600 of 960 px (0.625) opens.
                    boolean open = Math.abs(velocity) > 1000 ? velocity > 0 : percentOpen() > 0.5f;
                    if (open) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (tapToClose) {
                    showContent();
                }
                // Reset so that the next gesture starts clean.
                dragging = false;
                tapToClose = false;
                return true;
            default:
                // Other actions, such as a second finger, are consumed and have no effect.
                return true;
        }
    }

    /** The menu or the content; draws itself through its transformer. */
    private class Layer extends FrameLayout {
        /**
         * Set through the SlidingMenu setters; when null, the layer draws untransformed.
         */
        CanvasTransformer transformer;

        Layer(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Both layers use the same open fraction, taken from the content's translation.
            float percent = percentOpen();
            if (this == behind && fadeEnabled) {
                // The menu draws into an offscreen layer with alpha 255 × percent, so at half open
                // its alpha is 127 of 255.
                canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (255 * percent), Canvas.ALL_SAVE_FLAG);
            } else {
                // Paired with the restore below, so a transformer's changes end with this layer.
                canvas.save();
            }
            if (transformer != null) {
                transformer.transformCanvas(canvas, percent);
            }
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }
}
