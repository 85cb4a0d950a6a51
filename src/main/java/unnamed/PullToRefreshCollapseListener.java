/*
 * When a smooth scroll finishes, starts a further smooth scroll of the same pull-to-refresh view
 * to position 0. It passes no listener, so nothing chains after it.
 */
package unnamed;

import com.aldatra.hotel.component.pulltorefresh.PullToRefreshBase;

public class PullToRefreshCollapseListener
  implements OnScrollFinishedListener
{
  public PullToRefreshCollapseListener(PullToRefreshBase paramPullToRefreshBase)
  {
      this.base = paramPullToRefreshBase;
  }


  public void onScrollFinished()
  {
      PullToRefreshBase.smoothScrollTo(base, 0, 200L, 225L, null);
  }
  final PullToRefreshBase base;
}
