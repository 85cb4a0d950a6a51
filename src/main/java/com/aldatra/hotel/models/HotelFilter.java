/*
 * Serializable set of hotel search criteria. Every string starts empty rather than null, the ints
 * start at zero, and group_star_id starts at -1, so a freshly built filter prints no null values
 * in toString.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

public class HotelFilter implements Serializable {

    public String nameOrAddress = "";
    public String latlng = "";
    public int latlng_status = 0;
    public int distance = 0;
    public String starStr = "";
    public int group_star_id = -1;
    public String price_range = "";
    public int default_sort = 0;

    @Override
    public String toString() {
        return "HotelFilter{" +
                "nameOrAddress='" + nameOrAddress + '\'' +
                ", latlng='" + latlng + '\'' +
                ", latlng_status=" + latlng_status +
                ", distance=" + distance +
                ", starStr='" + starStr + '\'' +
                ", group_star_id=" + group_star_id +
                ", price_range='" + price_range + '\'' +
                ", default_sort=" + default_sort +
                '}';
    }
}
