// Stand-in for the Baidu POI search (an online map service that can't be had here). Its places are
// the hotels of the app's server, whose address is the system property "hotel.base_url" (the setting
// the app's own requests use): it asks the server's hotel list (v3/hotel/list) for the keyword in a
// hotel's name or address. A nearby search keeps the hotels within the radius of the point, nearest
// first; a city search keeps those whose address names the city. At most the server's first page
// (10 places) is answered; pageNum is not read. No hotel, or no answer from the server, gives
// RESULT_NOT_FOUND. Answers come on the main looper, as the SDK's do.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		String point = option.location == null ? null : option.location.latitude + "," + option.location.longitude;
		search(option.keyword, point, option.radius, null);
		return true;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		search(option.keyword, null, 0, option.city);
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private void search(final String keyword, final String point, final int radius, final String city) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final PoiResult result = new PoiResult();
				try {
					if (keyword == null || keyword.trim().isEmpty()) {
						throw new IllegalArgumentException("no keyword");
					}
					StringBuilder body = new StringBuilder("index_page=1&name_or_address=" + URLEncoder.encode(keyword.trim(), "UTF-8"));
					if (point != null) {
						body.append("&latlng=").append(URLEncoder.encode(point, "UTF-8")).append("&distance=").append(radius);
					}
					JSONArray rows = new JSONObject(post("v3/hotel/list", body.toString())).optJSONArray("data");
					String cityName = city == null ? null : city.replace("市", "").trim();
					for (int i = 0; rows != null && i < rows.length(); i++) {
						JSONObject row = rows.getJSONObject(i);
						String address = row.optString("address");
						if (cityName != null && !cityName.isEmpty() && !address.contains(cityName)) {
							continue;
						}
						String[] latlng = row.optString("latlng").split(",");
						if (latlng.length != 2) {
							continue;
						}
						PoiInfo poi = new PoiInfo();
						poi.name = row.optString("name");
						poi.address = address;
						poi.city = city;
						poi.location = new LatLng(Double.parseDouble(latlng[0].trim()), Double.parseDouble(latlng[1].trim()));
						result.pois.add(poi);
					}
				} catch (Exception e) {
					result.pois.clear();
				}
				if (result.pois.isEmpty()) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetPoiResult(result);
						}
					}
				});
			}
		}, "PoiSearch").start();
	}

	private static String post(String path, String body) throws Exception {
		// Without hotel.base_url this asks port 8080 on the device itself, where the SDK asks
		// Baidu's servers.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hotel.base_url", "http://127.0.0.1:8080/") + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setConnectTimeout(5000);
		c.setReadTimeout(5000);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = c.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		c.disconnect();
		return bytes.toString("UTF-8");
	}
}
