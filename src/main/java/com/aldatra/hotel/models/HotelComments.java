/*
 * Hotel-detail review: a Comments record plus a sourceFrom string that only its own getter and
 * setter use.
 */
package com.aldatra.hotel.models;

/**
 * 酒店详情评论
 */
public class HotelComments extends Comments {
    private String sourceFrom;

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }
}
