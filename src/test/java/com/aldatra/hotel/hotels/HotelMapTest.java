package com.aldatra.hotel.hotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.HotelMapFragment;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.ui.HotelListActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;

import unnamed.MapHotelsHttpHandler;

/**
 * The list's map page: the hotels around the map's centre as markers.
 */
public class HotelMapTest extends XiningHotelsTest {

	/** The map page of the user's own city, once it holds its ten nearest hotels. */
	static HotelMapFragment openMap() {
		chooseOwnCity();
		HotelMapFragment map = showMap(HotelListTest.open(new Intent()));
		// The map page holds the ten hotels nearest its centre, so 11 (0.044° north) is not among
		// them.
		waitFor(() -> map.getView().isShown() && HotelMapFragment.getHotels(map).size() == 10);
		return map;
	}

	/** The list page's map button shows the map page. */
	private static HotelMapFragment showMap(HotelListActivity activity) {
		HotelListTest.list(activity).rightButton.performClick();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof HotelMapFragment);
		return (HotelMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	@Test
	public void theMapMarksTheHotelsAroundItsCentreAndAMarkerOpensItsHotel() {
		HotelMapFragment map = openMap();
		for (int n : new int[] { 1, 10 }) {
			// Hotels 01 and 10 are the nearest and farthest markers. Ids count up from
			// firstHotelId in the order the hotels were added.
			tap(mapView(map), LAT + 0.004 * n, LNG);
			Intent detail = nextStarted();
			assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(firstHotelId + n - 1, detail.getIntExtra("intent_hotel_id", 0));
		}
	}

	@Test
	public void movingTheMapReloadsTheHotelsAndTheAddressLine() {
		HotelMapFragment map = openMap();
		TextView address = (TextView) map.getView().findViewById(R.id.address_Textview);
		// The address line first names the located centre's district and street.
		waitFor(() -> "西宁,城中区,西大街".equals(address.getText().toString()));

		// 3.5 km north, past hotel 11 which the first ten nearest the centre left out.
		dragDown(mapView(map), 900);
		// The address line is set again from the geocoder's answer for the new centre.
		waitFor(() -> !"西宁,城中区,西大街".equals(address.getText().toString()));
		assertTrue(address.getText().toString().startsWith("西宁,"));
		// After the drag the nearest hotel is 08 (firstHotelId + 7).
		waitFor(() -> HotelMapFragment.getHotels(map).get(0).hotelId == firstHotelId + 7);
		tap(mapView(map), LAT + 0.044, LNG);
		// Hotel 11, left out before, now has a marker that opens its detail.
		assertEquals(firstHotelId + 10, nextStarted().getIntExtra("intent_hotel_id", 0));
	}

	@Test
	public void anAnswerWithoutHotelsTakesTheirMarkersAway() {
		HotelMapFragment map = openMap();
		// The reply's data is a string holding an empty array. Afterwards, hotel 01's spot opens
		// nothing.
		new MapHotelsHttpHandler(map).onSuccess("{\"status\":0,\"data\":\"[]\"}");
		tap(mapView(map), LAT + 0.004, LNG);
		assertNull(nextStarted());
	}

	@Test
	public void withoutAKnownLocationTheZoomButtonsStillZoomTheMap() {
		chooseOwnCity();
		// Removing the saved point and city leaves the map without a known location.
		SessionManager.getEditor().remove(SessionManager.SP_KEY_USER_NOW_LALNG).remove(SessionManager.SP_KEY_USER_NOW_CITY).commit();
		HotelMapFragment map = showMap(HotelListTest.open(new Intent()));
		float zoom = mapView(map).getMap().getMapStatus().zoom;
		map.getView().findViewById(R.id.zoom_in_btn).performClick();
		// One tap on zoom-in raises the zoom by exactly one level.
		assertEquals(zoom + 1, mapView(map).getMap().getMapStatus().zoom, 0.01);
	}

	static MapView mapView(HotelMapFragment map) {
		return (MapView) map.getView().findViewById(R.id.hotels_mapview);
	}
}
