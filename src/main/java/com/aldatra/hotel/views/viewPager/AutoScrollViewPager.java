package com.aldatra.hotel.views.viewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that can turn its pages by itself (startAutoScroll: one page every interval, back to
 * the first after the last) and that decides what a swipe past either end does (slide border mode):
 * nothing, go round to the other end, or leave the swipe to the parent view.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Slide border modes for swipes past either end: 0 leaves them to the pager, 1 goes round to
     * the other end, 2 hands them to the parent view.
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    public static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // The task posts itself again, so one start keeps it turning until stopAutoScroll or
            // detaching removes it.
            handler.postDelayed(this, DEFAULT_INTERVAL);
        }
    };

    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean borderAnimation = true;
    private boolean autoScrolling;
    private float downX;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The support library this app uses has only one page change listener per pager: the one
     * given here replaces any earlier one.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        setOnPageChangeListener(listener);
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    /** Whether going round from the last page to the first (and back) is animated. */
    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing first keeps a second start from queuing a second task, which would turn two
        // pages per interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, DEFAULT_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page there is nothing to turn to, but the task still posts
        // itself again.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // After the last page it goes back to page 0; e.g. count 3 and current 2 give next 3, so
        // item 0.
        if (next >= count) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger on the pager holds the automatic turning until it is lifted.
        if (autoScrolling) {
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger starts a full interval again, not the time that was left.
                handler.postDelayed(scrollTask, DEFAULT_INTERVAL);
            }
        }
        if (slideBorderMode != SLIDE_BORDER_MODE_NONE) {
            if (action == MotionEvent.ACTION_DOWN) {
                // downX is set only on a down, so dx is measured from where the finger first
                // touched.
                downX = ev.getX();
            }
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            int current = getCurrentItem();
            float dx = ev.getX() - downX;
            boolean pastStart = current == 0 && dx > 0;
            // With no pages this compares current with -1, so pastEnd stays false.
            boolean pastEnd = current == count - 1 && dx < 0;
            boolean toParent = (pastStart || pastEnd) && slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT;
            if (getParent() != null) {
                // The parent may take the touch only for a swipe past an end in to-parent mode;
                // otherwise it is kept from intercepting.
                getParent().requestDisallowInterceptTouchEvent(!toParent);
            }
            if ((pastStart || pastEnd) && slideBorderMode == SLIDE_BORDER_MODE_CYCLE
                    && action == MotionEvent.ACTION_UP && count > 1) {
                // Only on lifting, and only with more than one page, so a single page never jumps
                // to itself.
                setCurrentItem(pastStart ? count - 1 : 0, borderAnimation);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are removed here; autoScrolling is left as it is.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
