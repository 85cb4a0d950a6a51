/*
 * Holds four lookup tables, for animation style, mode, state and orientation. Each maps an enum
 * constant's ordinal to a small fixed case number starting at 1. Slots for constants not listed
 * stay 0, so a switch on these numbers treats an unknown constant as no match. All four tables are
 * filled once in the static initializer, each array created before its own entries are written,
 * and the final fields are never reassigned afterwards.
 */
package unnamed;

import com.aldatra.hotel.component.pulltorefresh.PullToRefreshBase;

public class PullToRefreshSwitchMap {
    /**
     * Sized from values(), so every ordinal has a slot even if constants are added; ROTATE is 1
     * and FLIP is 2.
     */
    public static final int[] $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$AnimationStyle = new int[PullToRefreshBase.AnimationStyle.values().length];
    public static final int[] $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode;
    public static final int[] $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State;
    public static final int[] $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Orientation;

  static  {
    // Each assignment sits in its own try block, so a constant absent at run time throws
    // NoSuchFieldError only for itself, leaving that slot at 0 and the rest filled.
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$AnimationStyle[PullToRefreshBase.AnimationStyle.ROTATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$AnimationStyle[PullToRefreshBase.AnimationStyle.FLIP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode = new int[PullToRefreshBase.Mode.values().length];
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    // MANUAL_REFRESH_ONLY and BOTH get 3 and 4, extending the two entries that ModeSwitchMap also
    // defines.
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.BOTH.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    // For example, a lookup by the ordinal of REFRESHING yields 4, wherever REFRESHING sits in the
    // enum's declaration order.
    $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State = new int[PullToRefreshBase.State.values().length];
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.RESET.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.PULL_TO_REFRESH.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.RELEASE_TO_REFRESH.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.REFRESHING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.MANUAL_REFRESHING.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.OVERSCROLLING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    // Uses the same numbering as OrientationSwitchMap: HORIZONTAL is 1 and VERTICAL is 2.
    $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Orientation = new int[PullToRefreshBase.Orientation.values().length];
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Orientation[PullToRefreshBase.Orientation.HORIZONTAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dfb365$hotel$component$pulltorefresh$PullToRefreshBase$Orientation[PullToRefreshBase.Orientation.VERTICAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }

}
