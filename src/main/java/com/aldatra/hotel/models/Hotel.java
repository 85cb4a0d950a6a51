package com.aldatra.hotel.models;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 酒店（列表与地图）
 */
public class Hotel implements Serializable {

	public int hotelId;
	public String name;
	public String shortName;
	public int price;
	public String latlng;
	public transient LatLng geoPoint;

	public void setHotelId(int hotelId) {
		this.hotelId = hotelId;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setGeoPoint(LatLng geoPoint) {
		this.geoPoint = geoPoint;
	}
}
