/*
 * Countdown parts held as public ints. Each getter returns its value as a string padded to two
 * digits, and each call first rewrites the matching private string field.
 */
package com.aldatra.hotel.models;

/**
 * 剩余时间
 * 
 */
public class LeftTime {

	/** 剩余天数 */
	public int daysInt = 0;
	/** 剩余小时 */
	public int hoursInt = 0;

	/** 剩余分钟 */
	public int minutesInt = 0;

	/** 剩余秒数 */
	public int secondsInt = 0;

	/** 剩余天数(String) */
	private String days = "00";
	/** 剩余小时(String) */
	private String hours = "00";

	/** 剩余分钟(String) */
	private String minutes = "00";

	/** 剩余秒数(String) */
	private String seconds = "00";

	/** 剩余天数 */
	public String getDays() {
		// Example: daysInt 7 gives "07" and 123 gives "123"; a value of 10 or more is printed
		// without padding.
		if (daysInt < 10) {
			days = "0" + daysInt;
		} else {
			days = daysInt + "";
		}
		return days;
	}

	/** 剩余小时 */
	public String getHours() {
		if (hoursInt < 10) {
			hours = "0" + hoursInt;
		} else {
			hours = hoursInt + "";
		}
		return hours;
	}

	/** 剩余分钟 */
	public String getMinutes() {
		if (minutesInt < 10) {
			minutes = "0" + minutesInt;
		} else {
			minutes = minutesInt + "";
		}
		return minutes;
	}

	/** 剩余秒数 */
	public String getSeconds() {
		if (secondsInt < 10) {
			seconds = "0" + secondsInt;
		} else {
			seconds = secondsInt + "";
		}
		return seconds;
	}

}
