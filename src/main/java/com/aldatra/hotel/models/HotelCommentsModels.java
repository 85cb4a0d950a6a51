/*
 * Summary of a hotel's reviews: the total count, four category scores and an overall score as
 * strings that start empty, a like count, and the review list. The list starts as an empty
 * ArrayList, so it is non-null until a caller passes null to the setter. The fields are
 * package-private, so code outside the package reaches them only through these getters and
 * setters.
 */
package com.aldatra.hotel.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店评论列表
 */
public class HotelCommentsModels {

    //评论总数
    String commentSize = "";

    //设施得分
    String hotelInstallation = "";

    //卫生得分
    String hotelHygiene = "";

    //综合得分
    String hotelAverage = "";

    //服务得分
    String hotelService = "";

    //环境得分
    String hotelEnvitonment = "";

    //点赞数
    int hitNumber;

    //评论详细数据
    List<HotelComments> commentDetail = new ArrayList<>();

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public List<HotelComments> getCommentDetail() {
        return commentDetail;
    }

    /**
     * Replaces the list outright; after passing null, getCommentDetail returns null.
     */
    public void setCommentDetail(List<HotelComments> commentDetail) {
        this.commentDetail = commentDetail;
    }

    public String getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(String commentSize) {
        this.commentSize = commentSize;
    }

    public String getHotelInstallation() {
        return hotelInstallation;
    }

    public void setHotelInstallation(String hotelInstallation) {
        this.hotelInstallation = hotelInstallation;
    }

    public String getHotelHygiene() {
        return hotelHygiene;
    }

    public void setHotelHygiene(String hotelHygiene) {
        this.hotelHygiene = hotelHygiene;
    }

    public String getHotelAverage() {
        return hotelAverage;
    }

    public void setHotelAverage(String hotelAverage) {
        this.hotelAverage = hotelAverage;
    }

    public String getHotelService() {
        return hotelService;
    }

    public void setHotelService(String hotelService) {
        this.hotelService = hotelService;
    }

    /**
     * The accessor names follow the field's spelling, "Envitonment".
     */
    public String getHotelEnvitonment() {
        return hotelEnvitonment;
    }

    public void setHotelEnvitonment(String hotelEnvitonment) {
        this.hotelEnvitonment = hotelEnvitonment;
    }

    /**
     * Defaults to 0 until set.
     */
    public int getHitNumber() {
        return hitNumber;
    }

    public void setHitNumber(int hitNumber) {
        this.hitNumber = hitNumber;
    }
}
