/*
 * Hotel summary passed between Android components as a Parcelable, with a few fields bound to JSON
 * keys through Gson @SerializedName. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order: eight ints, seventeen strings, then distance as a double. photos,
 * isTopic and roomList are not written, so after a round trip they are null or false. OrderBy
 * lists the choices for sorting the hotel list, each with an id, a label and a default checked
 * flag.
 */
package com.aldatra.hotel.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 酒店信息
 * 
 */
public class NewHotel implements Parcelable {

    /**
     * 酒店ID
     */
    public int id = 0;
    /**
     * 星级编号
     */
    public int starNum = 0;
    /**
     * 最晚时间
     */
    public int lastHour = 0;

    /**
     * 距离
     */
    public double distance;

    /**
     * 酒店数据
     */
    public int price;
    public int maxPrice;
    public int commentNum;
    public int activityRoomNumber;
    /**
     * An int flag, unlike isOnline, which is a string.
     */
    public int isOnlinePay;// 判断是否 在线支付
    /**
     * Not written to the parcel, so it is null after createFromParcel.
     */
    public String[] photos;

    /**
     * 是否是该主题
     */
    public boolean isTopic = false;
    /**
     * 空房量
     */
    @SerializedName("emptyRooms")
    public String emptyrooms;
    /**
     * 经纬度
     */
    @SerializedName("location")
    public String latlng;
    /**
     * 酒店名称
     */
    public String name;
    public String star;
    /**
     * 酒店图片
     */
    @SerializedName("img")
    public String imgUrl;
    /**
     * 欢迎页图片地址
     */
    public String welcomeImage;
    /**
     * 简称
     */
    public String shortName;
    /**
     * 酒店地址
     */
    public String address;
    /**
     * 评分
     */
    public String hotelComment;

    /**
     * 好评率
     */
    public String goodCommentRate;

    /**
     * 保留房时间
     */
    public String keepTime;

    /**
     * 电话号码
     */
    public String phoneNumber;

    /**
     * 分机号
     */
    public String subTel;

    /**
     * 服务描述
     */
    public String service;

    /**
     * 接平台
     */
    public String isOnline;

    /**
     * 酒店介绍
     */
    public String introduce;

    public String score;

    /**
     * Not written to the parcel, so it is null after createFromParcel.
     */
    public List<Room> roomList;

    public NewHotel() {
        super();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. A new field must be written and read at the same
        // position in both methods, or every value after it is read into the wrong field.
        dest.writeInt(id);
        dest.writeInt(starNum);
        dest.writeInt(lastHour);
        dest.writeInt(price);
        dest.writeInt(maxPrice);
        dest.writeInt(commentNum);
        dest.writeInt(activityRoomNumber);
        dest.writeInt(isOnlinePay);
        dest.writeString(emptyrooms);
        dest.writeString(latlng);
        dest.writeString(name);
        dest.writeString(star);
        dest.writeString(imgUrl);
        dest.writeString(welcomeImage);
        dest.writeString(shortName);
        dest.writeString(address);
        dest.writeString(hotelComment);
        dest.writeString(goodCommentRate);
        dest.writeString(keepTime);
        dest.writeString(phoneNumber);
        dest.writeString(subTel);
        dest.writeString(service);
        dest.writeString(isOnline);
        dest.writeString(introduce);
        dest.writeString(score);
        // Distance is written last, after all the strings; createFromParcel reads it last as well.
        dest.writeDouble(distance);
    }

    /**
     * Parcelable needs this public static field named CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<NewHotel> CREATOR = new Creator<NewHotel>() {

        @Override
        public NewHotel[] newArray(int size) {
            return new NewHotel[size];
        }

        @Override
        public NewHotel createFromParcel(Parcel source) {
            // Starts from the no-arg constructor, so any field not read below keeps its default,
            // such as isTopic false.
            NewHotel mHotel = new NewHotel();
            mHotel.id = source.readInt();
            mHotel.starNum = source.readInt();
            mHotel.lastHour = source.readInt();
            mHotel.price = source.readInt();
            mHotel.maxPrice = source.readInt();
            mHotel.commentNum = source.readInt();
            mHotel.activityRoomNumber = source.readInt();
            mHotel.isOnlinePay = source.readInt();
            mHotel.emptyrooms = source.readString();
            mHotel.latlng = source.readString();
            mHotel.name = source.readString();
            mHotel.star = source.readString();
            mHotel.imgUrl = source.readString();
            mHotel.welcomeImage = source.readString();
            mHotel.shortName = source.readString();
            mHotel.address = source.readString();
            mHotel.hotelComment = source.readString();
            mHotel.goodCommentRate = source.readString();
            mHotel.keepTime = source.readString();
            mHotel.phoneNumber = source.readString();
            mHotel.subTel = source.readString();
            mHotel.service = source.readString();
            mHotel.isOnline = source.readString();
            mHotel.introduce = source.readString();
            mHotel.score = source.readString();
            mHotel.distance = source.readDouble();
            return mHotel;
        }
    };

    /**
     * 酒店列表排序
     */
    public enum OrderBy {
        /**
         * 默认排序
         */
        DEFAULT(1, "默认排序", true),
        /**
         * 根据价格排序
         */
        PRICE(2, "价格 由低到高", false),
        /**
         * 根据距离排序
         */
        DISTANCE(3, "距离 由近到远", false),
        /**
         * 根据价值排序
         */
        VALUE(4, "评价 由高到低", false);
        /**
         * These fields are public and not final, and each enum constant exists once per process,
         * so a change to IS_CHECKED is seen by every user of that constant.
         */
        public int ID;
        public String NAME;
        public boolean IS_CHECKED;
        OrderBy(int iD, String nAME, boolean iS_CHECKED) {
            ID = iD;
            NAME = nAME;
            IS_CHECKED = iS_CHECKED;
        }

    }
}
