package com.aldatra.hotel.hotels;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

import org.junit.After;

/**
 * The hotel lists' and maps' own data on the server: the city 西宁 with eleven hotels 西宁酒店01..11
 * strung north of its centre about 445 m apart (01 nearest), odd ones 经济型 (A) and even ones 高档型
 * (C), priced 280 down to 80 yuan (01 dearest).
 */
public abstract class XiningHotelsTest extends AppTest {

	static final String CITY = "西宁";
	static final double LAT = 36.617, LNG = 101.778;
	static final String CENTRE = LAT + "," + LNG;
	/**
	 * Kept static so the city and its hotels are added to the server once, and later tests reuse
	 * them.
	 */
	static int cityId;
	static int firstHotelId;

	/** The hotel's name, n from 1 to 11. */
	static String hotel(int n) {
		return String.format("西宁酒店%02d", n);
	}

	/** The user is located at 西宁's centre and has chosen 西宁. */
	static void chooseOwnCity() {
		if (cityId == 0) {
			cityId = server.addCity(CITY, "xining", CENTRE);
			for (int n = 1; n <= 11; n++) {
				// Hotel n lies 0.004·n° north (about 445 m per step), is A when odd and C when
				// even, and costs 300 - 20n: 280 yuan for 01 and 80 yuan for 11.
				int id = server.addHotel(cityId, hotel(n), (LAT + 0.004 * n) + "," + LNG, n % 2 == 1 ? "A" : "C", 300 - 20 * n);
				// Tests address hotel n as firstHotelId + n - 1, so the server must give
				// consecutive ids.
				firstHotelId = n == 1 ? id : firstHotelId;
			}
		}
		// Located on every call, since the @After hook clears the location after each test.
		locate(CENTRE);
		chooseCity(CITY);
	}

	/** The user chooses the city, as the city chooser saves it; returns once the app holds its areas. */
	static void chooseCity(String name) {
		// The Xining centre is saved as the last point even for another city.
		SessionManager.saveUserLastLatlng(CENTRE);
		SessionManager.saveUserLastCity(name);
		AppUtils.initCityList();
		// Waits until the city is open and its area list has loaded, which the location panel
		// lists.
		waitFor(() -> AppUtils.isOpenCity(name) && AppUtils.getLocationItem(AppUtils.getCityMap().get(name).id).itemList != null);
	}

	/** The device finds itself at the point (in 西宁市, 城中区 西大街), and the app locates it. */
	static void locate(String latlng) {
		// Set before the request so the located point, city and address are these.
		System.setProperty("stub.location.latlng", latlng);
		System.setProperty("stub.location.city", "西宁市");
		System.setProperty("stub.location.address", "城中区 西大街");
		UILApplication.mLocationClient.requestLocation();
		waitFor(() -> latlng.equals(SessionManager.getUserNowLatlng()));
	}

	/** A finger drags down the view from near its top by the pixels and lets go. */
	static void dragDown(View view, int pixels) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		// The finger goes down at y = 10 and moves in 20 px steps, with time advancing 1 ms per
		// pixel. For 100 px that is moves at 30, 50, 70, 90 and 110, then the lift at t + 150.
		for (int y = 30; y <= 10 + pixels; y += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + pixels + 50, MotionEvent.ACTION_UP, x, 10 + pixels, 0));
	}

	/** A tap on the map just above the point, on the foot of the point's marker. */
	static void tap(MapView map, double lat, double lng) {
		MapStatus status = map.getMap().getMapStatus();
		// Pixels per degree of longitude on a 256 px world: at zoom 15 about 23,302. Latitude is
		// stretched by 1/cos(latitude), so 0.004° north at 36.6° is about 116 px above the centre.
		// The 4 px lift lands on the marker's foot.
		double perDegree = 256 * Math.pow(2, status.zoom) / 360;
		float x = (float) (map.getWidth() / 2.0 + (lng - status.target.longitude) * perDegree);
		float y = (float) (map.getHeight() / 2.0 - (lat - status.target.latitude) * perDegree
				/ Math.cos(Math.toRadians(status.target.latitude))) - 4;
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A 50 ms press counts as a tap.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@After
	public void forgetTheLocation() {
		// Each test starts unlocated, which withoutTheUsersPlaceNoRouteIsFound relies on.
		System.clearProperty("stub.location.latlng");
		System.clearProperty("stub.location.city");
		System.clearProperty("stub.location.address");
		UILApplication.userGeoPoint = null;
		UILApplication.myAddress = null;
	}
}
