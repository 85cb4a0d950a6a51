/*
 * Criteria for a hotel refresh request ("换一批"): location, brand id, optional star level, topic id,
 * hotel type, price and distance. All are public strings that start as null.
 */
package com.aldatra.hotel.models;

/**
 * 换一批 筛选条件
 */
public class FilterCondition {

    /**
     * 经纬度
     */
    public String latlng;

    /**
     * 品牌Id
     */
    public String group_id;

    /**
     * 等级（可不填）
     */
    public String star;

    /**
     * 主题Id
     */
    public String topic_id;

    /**
     * 酒店类型
     */
    public String hotel_type;

    /**
     * 价格
     */
    public String price;

    /**
     * 距离
     */
    public String distance;

    /**
     * Each field is printed quoted, so a field that was never set appears as 'null'.
     */
    @Override
    public String toString() {
        return "FilterCondition{" +
                ", group_id='" + group_id + '\'' +
                ", star='" + star + '\'' +
                ", latlng='" + latlng + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", hotel_type='" + hotel_type + '\'' +
                ", price='" + price + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }
}
