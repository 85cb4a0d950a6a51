/*
 * Serializable order summary whose status and payStatus hold the integer codes declared as
 * constants here. getStatus folds status into one of two flags, DELETE or CANCEL.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

public class Order implements Serializable {
    public static final int DELETE = 1;                 //可删除状态
    public static final int CANCEL = 0;                 //订单取消

    public static final int STATUS_CANCEL = 6;          //未支付点击取消的状态
    public static final int STATUS_OCCUPANCY = 8;       //已支付
    public static final int STATUS_UNOCCUPANCY = 9;     //放弃预定
    public static final int STATUS_WAITPAY = 10;        //等待支付状态
    public static final int STATUS_REFUNDING = 11;      //退款中
    public static final int STATUS_REFUNDED = 12;       //已退款

    public static final int PAYSTATUS_PAYED = 1;        //已支付
    public static final int PAYSTATUS_UNPAY = 0;        //未支付
    public static final int PAYSTATUS_DAOFU = -1;       //到付

    public int orderId;
    public String hotelName;
    public String roomName;
    public String liveTime;
    public int hotelId;
    //状态
    public int status;
    public int lastHour;
    //小时均价
    public int price;

    public int payStatus;

    public String verifyCode;

    public int finalPrice;
    /**
     * Returns DELETE (1) for statuses 6, 8, 11 and 12, and CANCEL (0) for anything else, including
     * 9, 10 and unknown codes; for example status 10 yields 0.
     */
    public int getStatus(){
        return (status == STATUS_OCCUPANCY ||
                status == STATUS_CANCEL ||
                status == STATUS_REFUNDED ||
                status == STATUS_REFUNDING) ? DELETE : CANCEL;
    }
}
