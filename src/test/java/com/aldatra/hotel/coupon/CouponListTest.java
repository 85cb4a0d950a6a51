/*
 * Tests the user's coupon list: coupons of each state in order, with their badges, the detail
 * screen and the phone's copy. It also tests that the phone's copy is shown when the server cannot
 * be reached. Coupons are set up directly through the server's API with post, and one is used by
 * ordering with it and checking the order in.
 */
package com.aldatra.hotel.coupon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.net.ConnectException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CouponDetailActivity;
import com.aldatra.hotel.views.NewIndexListActivity;

import unnamed.CouponCallback;

public class CouponListTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	/** Activates the code for the user; the coupon's id. */
	static int activate(String token, String code) {
		// The reply's data array holds the new coupon first. Its id is what an order passes as
		// code_id.
		JSONObject reply = post("v3/coupon/exchange", "access_token", token, "code", code);
		return reply.optJSONArray("data").optJSONObject(0).optInt("id");
	}

	static CouponListFragment couponPage(NewIndexListActivity home) {
		home.pressCouponButtonOnSideView();
		// Waits until the fragment is added, visible and not empty, since the tag lookup finds
		// nothing before it is added.
		waitFor(() -> {
			CouponListFragment list = (CouponListFragment) home.getSupportFragmentManager().findFragmentByTag(CouponListFragment.TAG);
			return list != null && list.isVisible() && list.coupons.size() > 0;
		});
		return (CouponListFragment) home.getSupportFragmentManager().findFragmentByTag(CouponListFragment.TAG);
	}

	static int badge(ListView list, int row) {
		// Builds a fresh row from the adapter instead of reading a shown child. The badge is
		// identified by the drawable resource its background was made from.
		View view = list.getAdapter().getView(row, null, list).findViewById(R.id.coupon_item_first_textview);
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void theUsersCouponsListByStateAndAreKeptOffline() {
		String token = logIn("13913000001");
		// Together with the given coupon there are three: 20 unused, 15 used by the order below,
		// and 5 expected as expired.
		server.addCouponCode("2015130011", 15, "用过的券", 7);
		server.addCouponCode("2015130012", 5, "过期的券", 0);
		int used = activate(token, "2015130011");
		activate(token, "2015130012");
		JSONObject order = post("v3/order/make", "access_token", token, "room_id", "11", "pay_way", "1",
				"code_id", String.valueOf(used)).optJSONArray("data").optJSONObject(0);
		// Checking in the order makes its coupon show as used.
		server.checkIn(order.optInt("orderId"));

		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		CouponListFragment list = couponPage(home);
		String text = visibleText(list.getView());
		// Unused coupons come before used ones, and used ones before expired ones.
		assertTrue(text, text.indexOf("订房返20元") < text.indexOf("订房返15元") && text.indexOf("订房返15元") < text.indexOf("订房返5元"));
		assertEquals(R.drawable.voucher_button_unused, badge(list.listView, 0));
		assertEquals(R.drawable.voucher_button_used, badge(list.listView, 1));
		assertEquals(R.drawable.voucher_button_expired, badge(list.listView, 2));
		// All three are also stored on the phone.
		assertEquals(3, SessionManager.queryCoupons().size());

		// Tapping an expired coupon opens nothing, and tapping an unused one opens its detail.
		list.listView.performItemClick(null, 2, 2);
		assertNull(nextStarted());
		list.listView.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(visibleText(start(CouponDetailActivity.class, detail).getWindow().getDecorView()).contains("在线支付立减20元"));
	}

	@Test
	public void withoutAnAnswerTheCouponsKeptOnThePhoneAreShown() {
		logIn("13913000002");
		CouponListFragment list = couponPage(start(NewIndexListActivity.class, new Intent()));
		// Clearing the list first shows that the refill comes from the failure path and not from
		// the earlier load.
		list.coupons.clear();
		// A ConnectException passed to the failure callback stands for an unreachable server. The
		// phone's copy holds only the given coupon.
		new CouponCallback(list, true).onFailure(0, null, null, new ConnectException());
		assertEquals(1, list.coupons.size());
		assertTrue(visibleText(list.getView()).contains("订房返20元优惠券"));
	}
}
