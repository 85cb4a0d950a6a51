/*
 * Animates the pull-to-refresh header scroll from one value to another over a fixed duration. It
 * re-posts itself each animation frame until it lands exactly on the target or is cancelled. It
 * then notifies an optional listener, such as PullToRefreshResetListener.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.aldatra.hotel.component.pulltorefresh.PullToRefreshBase;
import com.aldatra.hotel.component.pulltorefresh.internal.ViewCompat;

public final class SmoothScrollRunnable implements Runnable {
    private final Interpolator interpolator;
    private OnScrollFinishedListener listener;
    private boolean mContinue = true;
    private final long duration;
    private final int to;
    private final int from;
    /**
     * A value of -1 marks "not started"; the first run only records the clock and moves nothing.
     */
    private long startTime = -1L;
    private int currentY = -1;
    final PullToRefreshBase base;

    public SmoothScrollRunnable(PullToRefreshBase base, int fromY, int toY, long duration, OnScrollFinishedListener paramOnSmoothScrollFinishedListener){

        this.base = base;
        this.from = fromY;
        this.to = toY;
        this.interpolator = PullToRefreshBase.getInterpolator(base);
        this.duration = duration;
        this.listener = paramOnSmoothScrollFinishedListener;
    }

    public void run()
    {
        if (this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        } else {
            // progress in thousandths, clamped to [0, 1000]
            long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / this.duration, 1000L), 0L);
            // Example: from 300, to 0, a duration of 200 ms and 100 ms elapsed give a normalized
            // time of 500. A linear interpolator yields 0.5, so deltaY is 150 and currentY is 150.
            int deltaY = Math.round((this.from - this.to) * this.interpolator.getInterpolation((float)normalizedTime / 1000.0F));
            this.currentY = (this.from - deltaY);
            this.base.setHeaderScroll(this.currentY);
        }

        // Finishing depends on reaching to exactly. Clamping at 1000 makes the last frame land on
        // to whenever the interpolator returns 1 at the end.
        if ((this.mContinue) && (this.to != this.currentY)) {
            ViewCompat.postOnAnimation(this.base, this);
        }else{
            if (listener != null){
                this.listener.onScrollFinished();
            }
        }
    }

    public void cancel()
    {
        // Clearing the flag alone would still let one queued frame run and notify the listener;
        // removing the callbacks drops that frame.
        this.mContinue = false;
        this.base.removeCallbacks(this);
    }
}
