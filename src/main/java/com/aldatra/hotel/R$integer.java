package com.aldatra.hotel;

public final class R$integer {
    /**
     * Type byte 0x0b. These are IDs, so read the stored numbers with Resources.getInteger.
     */
    public static final int default_actionscontentview_fade_max_value=0x7f0b0001;
    public static final int default_actionscontentview_fling_duration=0x7f0b0002;
    /**
     * Entry 0 although listed last. Field order here does not assign IDs.
     */
    public static final int num_cols=0x7f0b0000;
}
