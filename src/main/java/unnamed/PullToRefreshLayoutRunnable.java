/*
 * Wraps a layout request on the pull-to-refresh view in a Runnable, so the request can be queued
 * and run later.
 */
package unnamed;

import com.aldatra.hotel.component.pulltorefresh.PullToRefreshBase;

public class PullToRefreshLayoutRunnable implements Runnable {
  final PullToRefreshBase base;

  public PullToRefreshLayoutRunnable(PullToRefreshBase base)
  {
      this.base = base;
  }
  
    public void run() {
        base.requestLayout();
    }
}
