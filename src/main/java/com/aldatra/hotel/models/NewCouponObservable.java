package com.aldatra.hotel.models;

import com.aldatra.hotel.base.UILApplication;

import java.util.Observable;

/**
 * Every set notifies observers, even when the value does not change.
 */
public class NewCouponObservable extends Observable {
    private boolean haveNewCoupon;

    public boolean isHaveNewCoupon() {
        return haveNewCoupon;
    }

    public void setHaveNewCoupon(boolean haveNew) {
        // Also sets the application's new-coupon flag, which MainActivity shows as the coupon tip.
        UILApplication.hasNewCoupon = haveNew;
        haveNewCoupon = haveNew;
        // Observable only delivers after setChanged, so this must come before notifyObservers.
        setChanged();
        notifyObservers(haveNew);
    }
}
