package com.aldatra.hotel.models;

import com.google.gson.annotations.SerializedName;

/**
 * 行政区 父类
 * 
 */
public class City$BaseClass {

	/**
	 * Holds the owning city; it is final, so it is fixed once in the constructor.
	 */
	final City city;
	
	public City$BaseClass(City city){
		this.city	=	city;
	}

	/** 行政区ID */
	@SerializedName("id")
	public int id = 0;
	/** 城市ID */
	@SerializedName("cityId")
	public int cityId = 0;
	/** 名称 */
	@SerializedName("name")
	public String name;
	/** 经度 */
	@SerializedName("lng")
	public String lng;
	/** 纬度 */
	@SerializedName("lat")
	public String lat;

	/** 详细地址 */
	@SerializedName("address")
	public String address;

	/**
	 * Joins as latitude then longitude with a comma, e.g. lat "39.9" and lng "116.4" give
	 * "39.9,116.4"; a field that is null prints as "null".
	 */
	public String latlng(){
		return lat+","+lng;
	}

	/**
	 * Omits the owning city, which keeps the output from printing the whole city.
	 */
	@Override
	public String toString() {
		return "BaseClass{" +
				"id=" + id +
				", cityId=" + cityId +
				", name='" + name + '\'' +
				", lng='" + lng + '\'' +
				", lat='" + lat + '\'' +
				", address='" + address + '\'' +
				'}';
	}
}
