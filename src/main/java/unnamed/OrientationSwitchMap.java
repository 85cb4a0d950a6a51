/*
 * Maps each pull-to-refresh orientation's ordinal to a fixed case number: HORIZONTAL is 1,
 * VERTICAL is 2, and unlisted orientations stay 0.
 */
package unnamed;

import com.aldatra.hotel.component.pulltorefresh.PullToRefreshBase;

public class OrientationSwitchMap
{
  public static final int[] $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Orientation = new int[PullToRefreshBase.Orientation.values().length];

  static
  {
    // Separate try blocks let a missing constant fail on its own, leaving its slot at 0.
    try
    {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Orientation[PullToRefreshBase.Orientation.HORIZONTAL.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Orientation[PullToRefreshBase.Orientation.VERTICAL.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
  }
}
