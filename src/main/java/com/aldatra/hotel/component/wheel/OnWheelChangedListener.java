package com.aldatra.hotel.component.wheel;

import com.aldatra.hotel.views.wheel.WheelView;

/**
 * Listener for changes of the wheel's current item
 */
public interface OnWheelChangedListener {
    /**
     * Called when the current item changes
     * @param wheel the wheel view
     * @param oldValue the old current item
     * @param newValue the new current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
