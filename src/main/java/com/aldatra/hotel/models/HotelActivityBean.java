/*
 * Response holder for hotel activities: a result flag (1 for success, 0 for failure), a list of
 * activities and a list of hotels. JSON keys are bound through Gson @SerializedName. startTimeLeft
 * is an int of seconds, while endTimeLeft is a string.
 */
package com.aldatra.hotel.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelActivityBean {

	/** 结果，1，成功；0，失败 */
	@SerializedName("result")
	public int result;
	
	/** 活动 */
	@SerializedName("hotel_activity")
	public List<Activity> activityList;
	
	/** 详细信息 */
	@SerializedName("hotels")
	public List<NewHotel> hotels;
	
	/**
	 * Leaves result at 0 and both lists null until they are filled.
	 */
	public HotelActivityBean(){}
	

	/** 活动信息 */
	public static class Activity {

	    final  HotelActivityBean bean;

		/** 活动编号 */
		@SerializedName("id")
		public int id;
	
		/** 活动名称 */
		@SerializedName("name")
		public String name;
	
		/** 活动描述 */
		@SerializedName("remark")
		public String remark;
	
		/** 开始时间 */
		@SerializedName("startTime")
		public String startTime;
	
		/** 结束时间 */
		@SerializedName("endTime")
		public String endTime;
	
		/** 开始时间-当前时间剩余多少秒 */
		@SerializedName("startTimeLeft")
		public int startTimeLeft;
	
		/** 距结束时间 */
		@SerializedName("endTimeLeft")
		public String endTimeLeft;
	
		/** 欢迎页图片地址 */
		@SerializedName("welcomePhotoUrl")
		public String welcomePhotoUrl;
	
		/** 预热页图片地址 */
		@SerializedName("prePhotoUrl")
		public String prePhotoUrl;
	
		/** 结束页图片地址 */
		@SerializedName("endPhotoUrl")
		public String endPhotoUrl;
	
		/** 状态，1，未开始；2，进行中；3，已结束 */
		@SerializedName("status")
		public int status;
	
		public  Activity( HotelActivityBean bean){
			this.bean = bean;
		}
	}
}
