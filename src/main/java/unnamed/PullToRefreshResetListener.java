/*
 * Returns the pull-to-refresh view to its reset state once a smooth scroll reports that it has
 * finished, such as one run by SmoothScrollRunnable.
 */
package unnamed;

import com.aldatra.hotel.component.pulltorefresh.PullToRefreshBase;

public class PullToRefreshResetListener implements OnScrollFinishedListener {

    final PullToRefreshBase base;

    public PullToRefreshResetListener(PullToRefreshBase paramPullToRefreshBase)
    {
        this.base = paramPullToRefreshBase;
    }


    public void onScrollFinished()
    {
        PullToRefreshBase.reset(this.base);
    }

}
