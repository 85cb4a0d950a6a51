/*
 * Serializable full order record with guest, hotel, room, price, timing, payment and verification
 * data, plus an attached activity. It repeats the status and pay-status constants and the
 * getStatus mapping of Order, so the two classes agree on codes only while both copies stay
 * identical.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

public class OrderDetail implements Serializable {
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
    public int hotelId;
    //用户名
    public String userName;
    //用户手机号
    public String userPhoneNumber;
    //酒店名
    public String hotelName;
    //房间名
    public String bedType;
    //床型名称
    public String bedName;
    //房间价格
    public int price;
    public int finalMoney;
    //状态
    public int status;
    //创建时间
    public String createTime;
    //到达时间
    public String comeTime;
    //入住时间
    public String liveTime;
    //支付状态，0，未支付；1，已支付；-1，到付
    public int payStatus;
    public int lastHour;
    //验证码
    public String verfyCode;
    //坐标
    public String latlng;
    //酒店地址
    public String hotelAddress;
    //酒店主电话
    public String hotelPhoneNumber;
    //酒店子电话
    public String hotelSubTel;
    //附加优惠项
    public ActivityModel activity;

    /**
     * Same mapping as Order.getStatus: codes 8, 6, 11 and 12 give DELETE (1); 9, 10 or any other
     * code give CANCEL (0).
     */
    public int getStatus(){
        return (status == STATUS_OCCUPANCY ||
                status == STATUS_CANCEL ||
                status == STATUS_REFUNDED ||
                status == STATUS_REFUNDING) ? DELETE : CANCEL;
    }

    /**
     * Inner class describing an extra offer attached to the order, carrying its own orderId.
     */
    public class ActivityModel implements Serializable{
        public String name;
        public int payNum;
        public int type;
        public int orderId;
    }
}
