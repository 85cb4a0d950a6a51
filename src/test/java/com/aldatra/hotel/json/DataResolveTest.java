/*
 * Feeds DataResolve JSON shaped like the server's replies and checks the models it builds: hotels
 * from a list, a hotel's detail with its photos and rooms, the comments of a failed reply, and an
 * order list.
 */
package com.aldatra.hotel.json;

import com.aldatra.hotel.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.models.RequestListInfo;
import com.aldatra.hotel.utils.SessionManager;

/**
 * The app's parsers on replies shaped as the server sends them.
 */
public class DataResolveTest extends AppTest {

	@Test
	public void hotelListTakesPositionFromLocationAndMeasuresDistanceFromTheUser() {
		// The hotel's distance is measured from this saved point.
		SessionManager.saveUserLastLatlng("39.9,116.4");
		List<NewHotel> hotels = DataResolve.resolveHotelList("[{\"id\":7,\"name\":\"如家\",\"shortName\":\"如家\",\"star\":\"经济型\",\"starNum\":0,"
				+ "\"price\":68,\"maxPrice\":198,\"lastHour\":4,\"location\":\"39.91,116.4\",\"img\":\"http://h/7.png\",\"emptyRooms\":\"N\",\"isOn\":\"Y\",\"score\":\"4.5\"}]");

		assertEquals(1, hotels.size());
		NewHotel hotel = hotels.get(0);
		assertEquals(7, hotel.id);
		// The position is read from the reply's location key into latlng.
		assertEquals("39.91,116.4", hotel.latlng);
		assertEquals("Y", hotel.isOnline);
		assertEquals("N", hotel.emptyrooms);
		// The hotel is 0.01° of latitude north of the user at the same longitude, about 1113 m,
		// allowed 5 m either way.
		assertEquals(1113, hotel.distance, 5);
	}

	@Test
	public void hotelDetailReadsPhotosAndRoomsAndKeepsEmptyPhotosWhenNoneAreSent() throws Exception {
		NewHotel hotel = DataResolve.resolveNewHotelDetail(new NewHotel(), new JSONObject("{\"result\":1,\"id\":7,\"name\":\"如家\",\"latlng\":\"39.91,116.4\","
				+ "\"photos\":[\"http://h/a.png\",\"http://h/b.png\"],\"rooms\":[{\"id\":\"5\",\"name\":\"大床房\",\"price\":88,\"enoughRoom\":\"N\",\"pics\":[\"http://h/r.png\"]}]}"));

		assertArrayEquals(new String[] { "http://h/a.png", "http://h/b.png" }, hotel.photos);
		assertEquals(1, hotel.roomList.size());
		assertEquals("5", hotel.roomList.get(0).id);
		assertEquals(88, hotel.roomList.get(0).price);
		assertEquals("N", hotel.roomList.get(0).enoughRoom);
		assertEquals(1, hotel.roomList.get(0).picList.size());

		// A detail without photos gives an empty array, not null, so callers can read its length.
		assertEquals(0, DataResolve.resolveNewHotelDetail(new NewHotel(), new JSONObject("{\"id\":8}")).photos.length);
	}

	@Test
	public void aCommentsReplyWithoutItsModelGivesNoComments() {
		// The reply has a result and a message but no comment data, so the parser gives null
		// instead of an empty list.
		assertNull(DataResolve.resolveHotelComments("{\"result\":\"500\",\"msg\":\"服务器繁忙\"}"));
	}

	@Test
	public void orderListAddsTheImageSuffixToTheLogo() {
		List<RequestListInfo> orders = DataResolve.resolveRequestList("[{\"hotelId\":\"7\",\"hotelName\":\"如家\",\"isOnlinePay\":1,\"liveTime\":\"2026-12-12\","
				+ "\"logo\":\"http://h/7\",\"orderId\":31,\"payStatus\":0,\"roomName\":\"大床房\",\"status\":\"未入住\",\"verifyCode\":4821}]");

		assertEquals(1, orders.size());
		RequestListInfo order = orders.get(0);
		// The logo URL comes back with .jpg appended.
		assertEquals("http://h/7.jpg", order.getHotelPhotoUrl());
		assertEquals(31, order.getOrderId());
		assertEquals("未入住", order.getStatus());
		assertEquals(4821, order.getVerifyCode());
		assertTrue(order.getIsOnlinePay() == 1);
	}
}
