/*
 * Opens the hotel map screen for hotel 05 and checks the route, the hotel's marker and the taxi
 * page. showsTheRoute reads the map's centre through HotelMapActivity.getBaiduMap and tests it
 * against the midpoint of the user and the hotel, that is, a view centred on the whole way. Most
 * tests locate the user first with chooseOwnCity; one leaves the user unlocated to get the
 * no-result toast, and one awaits a failed location.
 */
package com.aldatra.hotel.hotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.ui.HotelMapActivity;
import com.aldatra.hotel.views.DddiWebViewActivity;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A hotel's map: the hotel and the user on it, the route between them, and the taxi page.
 */
public class HotelMapActivityTest extends XiningHotelsTest {

	/**
	 * 0.02° north of the centre is 5 × 0.004°, the seeded point of hotel 05, about 2.2 km away.
	 */
	static final double HOTEL_LAT = LAT + 0.02;

	/** The hotel detail's route (or address) button opens the hotel's map, for hotel 05. */
	static HotelMapActivity open(boolean route) {
		return start(HotelMapActivity.class, new Intent().putExtra("intent_hotel_name", hotel(5))
				.putExtra("intent_hotel_address", hotel(5) + "路1号").putExtra("intent_is_route", route)
				.putExtra("intent_hotel_latlng", HOTEL_LAT + "," + LNG));
	}

	static MapStatus status(HotelMapActivity activity) {
		return HotelMapActivity.getBaiduMap(activity).getMapStatus();
	}

	/** The map shows the whole way from the user at the centre of 西宁 to the hotel. */
	static boolean showsTheRoute(HotelMapActivity activity) {
		// With LAT 36.617 and HOTEL_LAT 36.637 the centre must be at 36.627 and at LNG, each
		// within 1e-6 degrees.
		return Math.abs(status(activity).target.latitude - (LAT + HOTEL_LAT) / 2) < 1e-6 && Math.abs(status(activity).target.longitude - LNG) < 1e-6;
	}

	@Test
	public void theMapShowsTheRouteToTheHotelByCarOnFootAndByBus() {
		chooseOwnCity();
		HotelMapActivity activity = open(true);
		waitFor(() -> showsTheRoute(activity));
		assertEquals("驾车\n公交\n步行\n", visibleText(activity.segmentBar));
		// After the user moves the map, each tab's route brings the whole way back into view.
		for (int tab : new int[] { 2, 1 }) {
			// Tab 2 and then tab 1, each after a 100-pixel drag has moved the centre off the
			// midpoint.
			dragDown(activity.findViewById(R.id.map), 100);
			((ViewGroup) activity.findViewById(R.id.map_linear_layout)).getChildAt(tab).performClick();
			waitFor(() -> showsTheRoute(activity));
		}
		// No toast means no route search reported a failure.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theHotelsMarkerNamesTheHotel() {
		chooseOwnCity();
		HotelMapActivity activity = open(false);
		// tap aims just above the point, so the toast comes from the hotel's own marker.
		tap((MapView) activity.findViewById(R.id.map), HOTEL_LAT, LNG);
		assertEquals(hotel(5) + "\n" + hotel(5) + "路1号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheUsersPlaceNoRouteIsFound() {
		open(true);
		// Without chooseOwnCity there is no user point, and the route search ends with this toast.
		waitFor(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theTaxiPageOpensFromTheUserToTheHotel() {
		chooseOwnCity();
		HotelMapActivity activity = open(true);
		activity.findViewById(R.id.didi_layout).performClick();
		Intent taxi = nextStarted();
		assertEquals(DddiWebViewActivity.class.getName(), taxi.getComponent().getClassName());
		DddiWebViewActivity page = start(DddiWebViewActivity.class, taxi);
		String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The start is the located centre, 36.617 and 101.778, with the address that locate stubs;
		// the end is hotel 05's address and name, each URL-encoded.
		assertTrue(url, url.startsWith("https://pay.xiaojukeji.com/api/v2/webapp?maptype=baidu&fromlat=36.617&fromlng=101.778&fromaddr="
				+ Uri.encode("城中区 西大街") + "&toaddr=" + Uri.encode(hotel(5) + "路1号") + "&toshop=" + Uri.encode(hotel(5))));
	}

	@Test
	public void theTaxiPageOpensWhenTheUserCouldNotBeLocated() {
		// With no stubbed location set, the request is awaited until it leaves a point at latitude
		// 0.
		UILApplication.mLocationClient.requestLocation();
		waitFor(() -> UILApplication.userGeoPoint != null && UILApplication.userGeoPoint.latitude == 0);
		DddiWebViewActivity page = start(DddiWebViewActivity.class, new Intent().putExtra("TO_ADDRESS", "东长安街33号").putExtra("TO_SHOP", "东方饭店"));
		String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
		// With no point to start from, the from coordinates go out empty and the page still loads.
		assertTrue(url, url.contains("?maptype=baidu&fromlat=&fromlng=&fromaddr="));
	}
}
