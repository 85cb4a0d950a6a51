/*
 * Payment holder with charge, credential and charge-id strings and a long order id, each with a
 * plain getter and setter.
 */
package com.aldatra.hotel.models;

/**
 * 支付
 */
public class Pay {

    private String charge;

    private String credential;

    /**
     * A long that stays 0 until set, while the three string fields stay null until set.
     */
    private long orderId;

    private String chargeId;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getCredential() {
        return credential;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
