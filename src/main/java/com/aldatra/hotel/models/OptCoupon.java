/*
 * Two integer flags, isUseable and isExceed, with a list of coupons.
 */
package com.aldatra.hotel.models;

import java.util.List;

public class OptCoupon {
    public int isUseable;
    public int isExceed;
    public List<Coupon> coupons;
}
