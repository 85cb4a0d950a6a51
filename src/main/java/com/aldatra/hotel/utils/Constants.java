/*
 * Shared text keys: names of intent extras that carry the page a screen was opened from, and names
 * of user-action events.
 */
package com.aldatra.hotel.utils;

/**
 * 常量：页面间传递的参数名与统计事件名
 */
public class Constants {

	/** 打开页面的来源页 */
	public static final String FROM = "from";

	/** 回到首页时的来源页 */
	public static final String TO_MAINACTIVITY_FROM = "to_mainactivity_from";

	/**
	 * Each event's value is spelled exactly like its constant's name, misspellings included.
	 */
	public static final String orderDetail_cancleOrder = "orderDetail_cancleOrder";
	public static final String orderDetail_evaluateHotel = "orderDetail_evaluateHotel";
	public static final String poi_Search = "poi_Search";
	public static final String verifyCallPhone_getAuthcode = "verifyCallPhone_getAuthcode";
}
