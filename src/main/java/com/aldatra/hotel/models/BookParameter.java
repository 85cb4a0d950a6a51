/*
 * Serializable bundle of booking inputs: location, room and sale ids, listed and final price,
 * payment way, a code id and contact details. Callers set its public fields directly.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

public class BookParameter implements Serializable {
    public String latlng;
    public String location;

    public int room_id;
    public int room_sell_id;

    public int final_price;
    public int price;

    public int pay_way;
    public int code_id;

    //联系人姓名
    public String contact_people;
    //联系人手机号
    public String contact_phone;
    //到达时间
    public String come_time;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, with one field per line,
        // so an unset string prints as 'null'.
        return "BookParameter{\n " +
                "latlng='" + latlng + "'\n " +
                "location='" + location + "'\n " +
                "room_id=" + room_id + "\n " +
                "room_sell_id=" + room_sell_id + "\n " +
                "final_price=" + final_price + "\n " +
                "price=" + price + "\n " +
                "pay_way=" + pay_way + "\n " +
                "code_id=" + code_id + "\n " +
                "contact_people='" + contact_people + "'\n " +
                "contact_phone='" + contact_phone + "'\n " +
                "come_time='" + come_time + "'" +
                '}';
    }
}
