/*
 * Tests rating an order after the stay and reading the rating back. stayedOrderDetail books an
 * order, marks it checked in on the test server and opens its detail once the rate button shows;
 * the rating screen is started from the intent the detail asked for, and its result is handed back
 * to the detail by hand. The saved comment is read from v1/order/getOrderComment to check what
 * reached the server.
 */
package com.aldatra.hotel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewOrderDetailActivity;
import com.aldatra.hotel.views.OrderEstimateActivity;
import com.aldatra.hotel.views.OrderJudgeActivity;

/**
 * Rating a stayed order (views.OrderJudgeActivity) from its detail, and reading the rating back
 * (views.OrderEstimateActivity).
 */
public class OrderRatingTest extends OrdersAppTest {

	/** The detail of a stayed order, as the home's order list opens it. */
	private NewOrderDetailActivity stayedOrderDetail(String phone) {
		String token = user(phone);
		int id = bookOld(token, 6);
		// Checking the order in is what turns the detail's button into the offer to rate.
		server.checkIn(id);
		// The detail takes the order id as an int extra and the hotel id as a string extra.
		NewOrderDetailActivity detail = start(NewOrderDetailActivity.class,
				new Intent().putExtra("orderId", id).putExtra("hotelId", "101"));
		waitFor(() -> screen(detail).contains("去评价"));
		return detail;
	}

	/**
	 * Sets all four scores and the comment, then presses the submit button; a score of 0 leaves
	 * that bar unrated.
	 */
	private static void rate(OrderJudgeActivity judge, int facility, int environment, int service, int hygiene, String comment) {
		((RatingBar) judge.findViewById(R.id.facility_rating)).setRating(facility);
		((RatingBar) judge.findViewById(R.id.environment_rating)).setRating(environment);
		((RatingBar) judge.findViewById(R.id.service_rating)).setRating(service);
		((RatingBar) judge.findViewById(R.id.hygiene_rating)).setRating(hygiene);
		((EditText) judge.findViewById(R.id.comment_input)).setText(comment);
		judge.findViewById(R.id.btnRight).performClick();
	}

	@Test
	public void aStayedOrderIsRatedAndItsRatingReadBack() {
		NewOrderDetailActivity detail = stayedOrderDetail("13911300001");
		// On a stayed order this button leads to the rating screen; the intent is taken from the
		// started ones and the screen is started from it here.
		detail.findViewById(R.id.btn_pay_room).performClick();
		Intent asked = nextStarted();
		OrderJudgeActivity judge = start(OrderJudgeActivity.class, asked);
		rate(judge, 4, 5, 3, 2, "房间干净安静");
		// The rating screen finishes only after a save.
		waitFor(judge::isFinishing);
		JSONObject saved = post("v1/order/getOrderComment", "access_token", SessionManager.getUserAccessToken(),
				"order_id", asked.getStringExtra("order_id"));
		assertEquals("房间干净安静", saved.optString("content"));
		// The server stores the facility score as hotelInstallation (4) and the hygiene score as
		// hotelHygiene (2).
		assertEquals("4", saved.optString("hotelInstallation"));
		assertEquals("2", saved.optString("hotelHygiene"));

		// The rating screen's own result is delivered to the detail as if the screen had returned,
		// which changes the button to view the rating.
		shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, shadowOf(judge).getResultIntent());
		waitFor(() -> screen(detail).contains("查看评价"));
		detail.findViewById(R.id.btn_pay_room).performClick();
		OrderEstimateActivity estimate = start(OrderEstimateActivity.class, nextStarted());
		waitFor(() -> screen(estimate).contains("房间干净安静"));
		String shown = screen(estimate);
		// The overall score is the mean of the four: (5 + 3 + 4 + 2) / 4 = 14 / 4 = 3.5.
		assertTrue(shown, shown.contains("3.5\n"));
		// The scores are listed as environment, service, facility, hygiene, which is not the order
		// they were given in.
		assertTrue(shown, shown.contains("环境:5\n服务:3\n设施:4\n卫生:2\n"));
	}

	@Test
	public void aRatingNeedsEveryScoreAndAFiveCharacterComment() {
		NewOrderDetailActivity detail = stayedOrderDetail("13911300002");
		detail.findViewById(R.id.btn_pay_room).performClick();
		Intent asked = nextStarted();
		OrderJudgeActivity judge = start(OrderJudgeActivity.class, asked);
		TextView hint = judge.findViewById(R.id.label_hint);

		// Environment is left at 0 with a valid comment, so the hint names the missing environment
		// score.
		rate(judge, 4, 0, 3, 2, "房间干净安静");
		assertEquals("请为您的酒店环境打分", hint.getText().toString());
		// All scores are set but the comment has two characters, under the five required.
		rate(judge, 4, 5, 3, 2, "很好");
		assertEquals("点评详细点呗，不能少于5个字哦！", hint.getText().toString());
		// After pending work has had its chance, the screen is still open and the server holds no
		// comment for the order.
		waitFor(() -> true);
		assertFalse(judge.isFinishing());
		assertFalse(post("v1/order/getOrderComment", "access_token", SessionManager.getUserAccessToken(),
				"order_id", asked.getStringExtra("order_id")).has("content"));
	}
}
