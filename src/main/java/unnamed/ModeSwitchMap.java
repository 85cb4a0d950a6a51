/*
 * Maps each pull-to-refresh mode's ordinal to a fixed case number: PULL_FROM_END is 1,
 * PULL_FROM_START is 2, and every other mode stays 0.
 */
package unnamed;

import com.aldatra.hotel.component.pulltorefresh.PullToRefreshBase;

public class ModeSwitchMap
{
  public static final int[] $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode = new int[PullToRefreshBase.Mode.values().length];

  static
  {
    // Each entry has its own try block, so a mode constant missing at run time leaves its slot at
    // 0 without stopping the rest.
    try
    {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
  }
}
