/*
 * Advertisement record; the constructor sets only pic_url, so the other fields start null or zero.
 */
package com.aldatra.hotel.models;

public class Advertisement {
    public String pic_url;
    public String adv_code;
    public String action_code;
    public int action_type;
    public String name;

    public Advertisement (String pic_url) {
        this.pic_url = pic_url;
    }
}
