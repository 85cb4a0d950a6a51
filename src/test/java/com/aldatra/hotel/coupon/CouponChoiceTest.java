/*
 * Tests the two coupon screens around booking. Before an order, the selection screen gets a pay
 * type and a price and lists only the coupons usable for them. Tapping one returns its id, amount
 * and type to the caller. After an order, the booking coupon screen applies the tapped coupon to
 * the order just made. The test checks the order's price on the server and the local list of
 * unused coupons, and cancels the order at the end.
 */
package com.aldatra.hotel.coupon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.CouponSelectActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CouponBookActivity;
import com.aldatra.hotel.views.HotelBookSuccessActivity;

/** The coupon screens of booking: choosing one before the order, using one after it. */
public class CouponChoiceTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	@Test
	public void aCouponIsChosenFromTheUsableOnes() {
		String token = logIn("13913000041");
		// The activated code's coupon must stay out of the usable list for this pay type and
		// price, while the 20 one is listed.
		CouponListTest.activate(token, "20150100");
		CouponSelectActivity screen = start(CouponSelectActivity.class, new Intent()
				.putExtra("intent_pay_type", 1).putExtra("intent_price", 68));
		ListView list = screen.findViewById(R.id.lv_load);
		waitFor(() -> screen.coupons.size() > 0);
		String text = visibleText(list);
		assertTrue(text, text.contains("订房返20元优惠券") && !text.contains("订房返30元"));
		// A null view is enough, because the click is handled by its position.
		list.performItemClick(null, 0, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent chosen = shadowOf(screen).getResultIntent();
		assertEquals(screen.coupons.get(0).id, chosen.getIntExtra("intent_coupon_id", 0));
		assertEquals(20, chosen.getIntExtra("intent_coupon_num", 0));
		assertEquals(2, chosen.getIntExtra("intent_coupon_type", 0));
	}

	@Test
	public void aCouponIsUsedForTheOrderJustBooked() {
		String token = logIn("13913000042");
		// Loads the user's coupons into local storage, and the wait ends once the one unused
		// coupon is stored there.
		SessionManager.synCoupons(token);
		waitFor(() -> SessionManager.queryUnUsedCoupons().size() == 1);
		int orderId = post("v2/order/makeorder", "access_token", token, "room_id", "11", "pay_way", "3").optInt("order_id");
		try {
			CouponBookActivity screen = start(CouponBookActivity.class, new Intent()
					.putExtra("orderId", orderId).putExtra("hotelPhone", "010-1234"));
			ListView list = screen.findViewById(R.id.couponListView);
			assertTrue(visibleText(list).contains("订房返20元优惠券"));
			list.performItemClick(null, 0, 0);
			waitFor(screen::isFinishing);
			assertEquals(HotelBookSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
			// The order's price drops from 78 to 58 by the coupon's 20.
			assertEquals(78 - 20, post("v2/order/getorderdetail", "access_token", token, "order_id", String.valueOf(orderId))
					.optJSONObject("value").optInt("price"));
			// The used coupon also leaves the phone's list of unused coupons.
			assertTrue(SessionManager.queryUnUsedCoupons().isEmpty());
		} finally {
			// The order is cancelled even when an assertion fails, so it does not stay open for
			// other tests.
			post("v1/order/userCancelControl", "access_token", token, "order_id", String.valueOf(orderId));
		}
	}
}
