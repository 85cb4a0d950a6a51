package com.aldatra.hotel.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A result of 1 means success; the lists may be null when the result is 0.
 */
public class HotelActivityBean {

	/** 结果，1，成功；0，失败 */
	@SerializedName("result")
	public int result;
	
	/** 活动 */
	@SerializedName("hotel_activity")
	public List<HotelActivityBean$Activity> activityList;
	
	/** 详细信息 */
	@SerializedName("hotels")
	public List<NewHotel> hotels;
	
	/**
	 * The no-argument constructor lets the JSON parser build the object.
	 */
	public HotelActivityBean(){}
	
}
