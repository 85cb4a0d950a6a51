/*
 * Formats the server's current time for display, through one shared instance.
 */
package com.aldatra.hotel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class DateTimeUtils {

	private static final DateTimeUtils instance = new DateTimeUtils();

	public static DateTimeUtils getInstance() {
		return instance;
	}

	/**
	 * The server's time now, as "MM-dd HH:mm".
	 */
	public String getCurTime() {
		// A new formatter is built on each call because a SimpleDateFormat holds mutable state and
		// must not be shared across threads.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(AppUtils.getServerTime()));
	}
}
