package com.aldatra.hotel.component.wheel;

import com.aldatra.hotel.views.wheel.WheelView;

/**
 * Listener for the wheel's scrolling start and end
 */
public interface OnWheelScrollListener {
    /**
     * Called when scrolling starts
     * @param wheel
     *     the current wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Called when scrolling ends
     * @param wheel
     *     the current wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
