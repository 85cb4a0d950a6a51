package com.aldatra.hotel.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegUtils {

	private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * A mainland mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isCellphone(String phone) {
		// matches() takes the whole text, so a "+86" prefix fails. Null gives false.
		return phone != null && CELLPHONE.matcher(phone).matches();
	}
}
