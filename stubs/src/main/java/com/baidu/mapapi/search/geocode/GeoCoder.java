// Stand-in for the Baidu geocoder (an online map service that can't be had here). It names a point
// from the location setting (system properties stub.location.latlng, stub.location.city and
// stub.location.address, "district street" or "district"): a point within 3 km of the set place gets
// its city, district and street; a point farther away gets the city and its own coordinates as the
// street; with no place set nothing is found. Answers come on the main looper, as the SDK's do.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.setLocation(option.location);
		String latlng = System.getProperty("stub.location.latlng");
		String city = System.getProperty("stub.location.city");
		if (option.location == null || latlng == null || !latlng.contains(",") || city == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			String[] parts = latlng.split(",");
			LatLng place = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
			String address = System.getProperty("stub.location.address", "");
			String[] words = address.trim().split("\\s+", 2);
			result.getAddressDetail().city = city;
			if (DistanceUtil.getDistance(place, option.location) <= 3000) {
				result.getAddressDetail().district = words[0];
				result.getAddressDetail().street = words.length > 1 ? words[1] : "";
			} else {
				result.getAddressDetail().district = "";
				result.getAddressDetail().street = String.format("%.4f,%.4f", option.location.latitude, option.location.longitude);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
