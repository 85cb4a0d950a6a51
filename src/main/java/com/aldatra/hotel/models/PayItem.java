/*
 * Payment choice holding an id, display text and image id, all set by the constructor.
 */
package com.aldatra.hotel.models;

public class PayItem {
    public int id;
    public int imgId;
    public String text;

    public PayItem (int id, String text, int imgId) {
        this.id = id;
        this.text = text;
        this.imgId = imgId;
    }
}
