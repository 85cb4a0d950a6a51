/*
 * True only for a list that exists and holds at least one element.
 */
package com.aldatra.hotel.utils;

import java.util.List;

public class ListUtils {

	public static boolean isListNotNull(List<?> list) {
		return list != null && !list.isEmpty();
	}
}
