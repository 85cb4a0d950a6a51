/*
 * Serializable recommended-hotel entry filled by its constructor.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

public class RecomHotel implements Serializable {
    /**
     * Static but not final, so any assignment changes it for every user of the class.
     */
    public static int PAGESIZE = 10;

    public int hotelId;
    public String name;
    public int lastHour;
    public int price;
    public String welcomeImage;

    public RecomHotel (int hotelId, String name, int price, int lastHour, String welcomeImage) {
        this.hotelId = hotelId;
        this.name = name;
        this.price = price;
        this.lastHour = lastHour;
        this.welcomeImage = welcomeImage;
    }
}
