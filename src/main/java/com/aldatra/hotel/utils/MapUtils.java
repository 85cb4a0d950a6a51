package com.aldatra.hotel.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 经纬度与距离。A latlng text is "lat,lng", latitude first.
 */
public class MapUtils {

	/**
	 * "lat,lng" of a point, or "" when there is no point or it is the empty fix (0,0) that a
	 * failed location gives.
	 */
	public static String covertToLatlng(LatLng latLng) {
		// A point counts as the empty fix when both coordinates are within 1e-6 of zero.
		if (latLng == null || (Math.abs(latLng.latitude) < 1e-6 && Math.abs(latLng.longitude) < 1e-6)) {
			return "";
		}
		return latLng.latitude + "," + latLng.longitude;
	}

	/**
	 * The point of a "lat,lng" text, or null when the text is empty or not two numbers.
	 */
	public static LatLng covertToGeoPoint(String latlng) {
		if (StringUtils.isEmpty(latlng)) {
			return null;
		}
		// "1.5,2" gives two parts and "1,2,3" gives three, which is refused. A part that is not a
		// number, such as an empty one, throws and gives null.
		String[] parts = latlng.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Metres between two points, or -1 when either is unknown.
	 */
	public static double getDistance(LatLng from, LatLng to) {
		if (from == null || to == null) {
			return -1;
		}
		return DistanceUtil.getDistance(from, to);
	}

	/**
	 * A distance for display: metres under 1 km ("850m"), else km with one decimal ("2.3km"); ""
	 * when unknown.
	 */
	public static String getDistince(double meters) {
		if (meters < 0) {
			return "";
		}
		// Metres are cut, not rounded: 999.9 gives "999m". From 1000 on it shows km with one
		// decimal, so 2345 gives "2.3km".
		if (meters < 1000) {
			return (int) meters + "m";
		}
		return String.format("%.1fkm", meters / 1000);
	}
}
