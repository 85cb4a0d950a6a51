/*
 * Drives booking and payment against the test server. pressBook fixes the app's clock and presses
 * a room's book button, and openBooking fills in the contact name. The tests then pick an arrival
 * time, a coupon or a pay channel before confirming. Results are checked on the success screen and
 * through the order detail endpoint, and each created order is cancelled by post at the end.
 * WXPayEntryActivity answers payments, and pay feeds its result back to the screen that asked.
 * generateTimeSlots is also tested directly with fixed times.
 */
package com.aldatra.hotel.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.detail.HotelDetailActivityTest;
import com.aldatra.hotel.models.MakeOrderResult;
import com.aldatra.hotel.ui.CouponSelectActivity;
import com.aldatra.hotel.ui.HotelBookSuccessActivity;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.ui.RegisterActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewPayOrderActivity;
import com.aldatra.hotel.wxapi.WXPayEntryActivity;

/**
 * Booking rooms of the server's data file and paying for them. The app's clock (the server time
 * offset it keeps) reads 10:00 today, so arrival times can be chosen at any hour of a run.
 */
public class MakeOrderActivityTest extends AppTest {

	/** SessionManager keeps a token in memory until a logout, also across the tests of this JVM. */
	@After
	public void logOut() {
		SessionManager.logoutUser();
	}

	/** Logs the user in with a new session (after any an earlier test of this JVM left). */
	static String user(String phone) {
		SessionManager.logoutUser();
		return logIn(phone);
	}

	/** Opens the hotel and presses the room's book button, as a user does: the screen it opens. */
	static Intent pressBook(int hotelId, int room) {
		// The saved gap is 10:00 today minus now, so the app's clock reads 10:00. At 15:30, for
		// example, the gap is minus five and a half hours. Seconds and milliseconds are left as
		// they are, so the app's time is 10:00 plus those.
		Calendar ten = Calendar.getInstance();
		ten.set(Calendar.HOUR_OF_DAY, 10);
		ten.set(Calendar.MINUTE, 0);
		SessionManager.saveTimeGap(ten.getTimeInMillis() - System.currentTimeMillis());
		HotelDetailActivityTest.chooseCity("北京市");
		HotelDetailActivity detail = HotelDetailActivityTest.open(hotelId);
		((ViewGroup) detail.findViewById(R.id.lv_rooms)).getChildAt(room).findViewById(R.id.btn_room_book).performClick();
		// A lambda can only read effectively final locals, so a one-element array carries the
		// found intent out of it.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	static MakeOrderActivity openBooking(int hotelId, int room, String contact) {
		MakeOrderActivity booking = start(MakeOrderActivity.class, pressBook(hotelId, room));
		((EditText) booking.findViewById(R.id.order_contact_name_et)).setText(contact);
		return booking;
	}

	static String shown(Activity activity) {
		return visibleText(activity.getWindow().getDecorView());
	}

	static JSONObject order(String token, int orderId) throws Exception {
		// Form values are strings, so the id is turned into one; the order is the first element of
		// data.
		return post("v3/order/detail", "access_token", token, "order_id", "" + orderId).getJSONArray("data").getJSONObject(0);
	}

	/** The next screen the app asked to start, checked to be of that class. */
	static Intent next(Class<? extends Activity> screen) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/**
	 * Ping++'s pay screen (the stand-in) takes the payment the host asked for; its answer goes back
	 * to the host. Returns the charge the app asked it for.
	 */
	static String pay(Activity host) {
		Intent request = next(WXPayEntryActivity.class);
		// The pay screen runs on the request the host sent. Its result code and intent are handed
		// to the host as the answer to that same request.
		Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, request).setup().get();
		shadowOf(host).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		return request.getStringExtra(WXPayEntryActivity.EXTRA_CHARGE);
	}

	static int orderId(HotelBookSuccessActivity success) {
		// The id comes from the MakeOrderResult the booking placed in the success screen's intent.
		return ((MakeOrderResult) success.getIntent().getSerializableExtra("intent_hotel_make_order_result")).order_id;
	}

	/** A booking reply without its hotel still opens the success screen. */
	@Test
	public void theSuccessScreenOpensForAnOrderWithoutItsHotel() {
		// Only contact_phone is set; every hotel field keeps its default.
		MakeOrderResult result = new MakeOrderResult();
		result.contact_phone = "13900080011";
		HotelBookSuccessActivity success = start(HotelBookSuccessActivity.class,
				new Intent().putExtra("intent_hotel_make_order_result", result));
		assertTrue(shown(success).contains("您已成功预订"));
	}

	@Test
	public void aUserBooksARoomWithContactAndArrivalTimeAndSeesTheOrder() throws Exception {
		String token = user("13900080011");
		MakeOrderActivity booking = openBooking(101, 1, "李雷");
		booking.findViewById(R.id.arrive_hotel_time_layout).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		View turn = wheel.findViewById(R.id.order_confirm_wheelView);
		// Two and a half 40 dp rows converted to pixels: 100 px at density 1, 200 px at density 2.
		// The drag below moves up by that much.
		float rows = 2.5f * 40 * turn.getResources().getDisplayMetrics().density;
		turn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		turn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 300 - rows, 0));
		turn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300 - rows, 0));
		wheel.findViewById(R.id.wheel_confirm_btn).performClick();
		assertEquals("12:00", ((TextView) booking.findViewById(R.id.arrive_hotel_time_tv)).getText().toString());

		booking.findViewById(R.id.pay_confirm_btn).performClick();
		// The positive button of the confirm dialog places the order. This booking then opens the
		// success screen directly, with no pay step.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		HotelBookSuccessActivity success = start(HotelBookSuccessActivity.class, next(HotelBookSuccessActivity.class));
		String text = shown(success);
		// The phone is shown masked, keeping its first three and last four digits.
		assertTrue(text, text.contains("您已成功预订 如家快捷酒店(北京王府井店) 的钟点房（标准间/4小时）")
				&& text.contains("（12:00前）") && text.contains("139****0011"));
		waitFor(() -> success.findViewById(R.id.iv_qhbao).isShown());
		JSONObject order = order(token, orderId(success));
		assertEquals(Arrays.asList("李雷", "13900080011", "12:00", "标准间"), Arrays.asList(order.getString("userName"),
				order.getString("userPhoneNumber"), order.getString("comeTime"), order.getString("bedName")));
		post("v3/order/cancel", "access_token", token, "order_id", "" + orderId(success));
	}

	@Test
	public void bookingAsksAGuestToLogInAndRefusesAnEmptyContactName() {
		assertEquals(RegisterActivity.class.getName(), pressBook(101, 1).getComponent().getClassName());

		user("13900080012");
		MakeOrderActivity booking = openBooking(101, 1, "");
		// Counts the dialogs before the click: an empty contact gives only a toast and adds no
		// confirm dialog.
		int dialogs = ShadowDialog.getShownDialogs().size();
		booking.findViewById(R.id.pay_confirm_btn).performClick();
		assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aChosenCouponLowersThePriceOfThePaidOrder() throws Exception {
		String token = user("13900080013");
		MakeOrderActivity booking = openBooking(101, 0, "韩梅梅");
		booking.findViewById(R.id.order_confirm_coupon_layout).performClick();
		Intent choose = next(CouponSelectActivity.class);
		CouponSelectActivity coupons = start(CouponSelectActivity.class, choose);
		ListView list = coupons.findViewById(R.id.lv_load);
		// The coupon list loads asynchronously; this new user has exactly one coupon.
		waitFor(() -> coupons.coupons.size() == 1);
		list.performItemClick(null, 0, 0);
		// Hands the booking the chooser's own result code and intent, as the answer to the request
		// that opened it.
		shadowOf(booking).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		String text = shown(booking);
		// The shown lines imply a 68 price: 68 less the 20 coupon leaves 48 to pay.
		assertTrue(text, text.contains("新用户红包") && text.contains("￥-20") && text.contains("￥48"));

		booking.findViewById(R.id.pay_confirm_btn).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		WXPayEntryActivity.setNextResult("success", "", "");
		String charge = pay(booking);
		HotelBookSuccessActivity success = start(HotelBookSuccessActivity.class, next(HotelBookSuccessActivity.class));
		// The charge amount is in hundredths, so 48 becomes 4800.
		assertTrue(charge, charge.contains("\"amount\":4800"));
		JSONObject order = order(token, orderId(success));
		assertEquals(48, order.getInt("finalMoney"));
		assertEquals(1, order.getInt("payStatus"));
		post("v3/order/cancel", "access_token", token, "order_id", "" + orderId(success));
	}

	@Test
	public void thePayScreenStartsPaymentAndAnUnpaidAnswerLeavesTheOrderUnpaid() throws Exception {
		String token = user("13900080014");
		// The order is made directly on the server with pay_way 3, so only the pay screen is
		// exercised.
		int orderId = post("v3/order/make", "access_token", token, "room_id", "7", "pay_way", "3")
				.getJSONArray("data").getJSONObject(0).getInt("order_id");
		NewPayOrderActivity payScreen = start(NewPayOrderActivity.class, new Intent().putExtra("hotelName", "汉庭酒店(北京国贸店)")
				.putExtra("roomType", "商务大床房").putExtra("lastHour", 4).putExtra("roomPrice", 98).putExtra("orderId", orderId));
		assertTrue(shown(payScreen).contains("汉庭酒店(北京国贸店)"));
		// the third row's radio, after the first row, leaves one channel chosen
		payScreen.findViewById(R.id.relativelayout_payChannel_one).performClick();
		payScreen.findViewById(R.id.radioButton_payChannel_three).performClick();
		assertFalse(((RadioButton) payScreen.findViewById(R.id.radioButton_payChannel_one)).isChecked()
				|| ((RadioButton) payScreen.findViewById(R.id.radioButton_payChannel_three)).isChecked());
		payScreen.findViewById(R.id.button_pay).performClick();
		// The charge names the order. The answer here is a cancelled payment, so the order keeps
		// payStatus 0 and status 10.
		assertTrue(pay(payScreen).contains("order_no=" + orderId));
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		JSONObject order = order(token, orderId);
		assertEquals(0, order.getInt("payStatus"));
		assertEquals(10, order.getInt("status"));
		post("v3/order/cancel", "access_token", token, "order_id", "" + orderId);
	}

	@Test
	public void aServerRefusalShowsItsMessage() throws Exception {
		user("13900080015");
		MakeOrderActivity booking = openBooking(103, 0, "王五");
		// A second user is registered by code through direct posts, so its bookings do not touch
		// the app's session.
		post("v1/verifyCode/createVerifyCode", "cellphone", "13900080016", "userStatus", "2");
		String other = post("v1/regist/verifyCodeRegister", "cellphone", "13900080016", "verify_code",
				server.verifyCode("13900080016")).getString("accessToken");
		java.util.List<Integer> taken = new java.util.ArrayList<Integer>();
		JSONObject reply;
		// Each reply with status 0 is an order taken on room 8. The first non-zero status ends the
		// loop, leaving no room for the booking below.
		while ((reply = post("v3/order/make", "access_token", other, "room_id", "8")).getInt("status") == 0) {
			taken.add(reply.getJSONArray("data").getJSONObject(0).getInt("order_id"));
		}
		booking.findViewById(R.id.pay_confirm_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server's refusal message appears as a toast, and no next screen is requested.
		waitFor(() -> "最后一间房被抢走了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, nextStarted());
		// Cancels every order the second user took, by its own token.
		for (int id : taken) {
			post("v3/order/cancel", "access_token", other, "order_id", "" + id);
		}
	}

	@Test
	public void arrivalTimesRunEveryHalfHourFromNowToTheEndOfSale() {
		// Five cases follow. From 9:10 the first slot is 9:30, and from 10:40 it is 11:00. With
		// sale ending at 22, 21:10 leaves only 21:30 and 22:00. 22:45 with an end of 20 still
		// gives 23:00 and 23:30. At 23:40 nothing is left.
		assertEquals(Arrays.asList("9:30", "10:00", "10:30", "11:00", "11:30", "12:00", "12:30", "13:00", "13:30", "14:00"),
				MakeOrderActivity.generateTimeSlots("9:10", 8, 22));
		assertEquals(Arrays.asList("11:00", "11:30", "12:00", "12:30", "13:00", "13:30", "14:00"),
				MakeOrderActivity.generateTimeSlots("10:40", 8, 22));
		assertEquals(Arrays.asList("21:30", "22:00"), MakeOrderActivity.generateTimeSlots("21:10", 8, 22));
		assertEquals(Arrays.asList("23:00", "23:30"), MakeOrderActivity.generateTimeSlots("22:45", 8, 20));
		assertEquals(Arrays.asList(), MakeOrderActivity.generateTimeSlots("23:40", 8, 22));
	}

	@Test
	public void aCouponWorthTheWholePriceBooksWithoutPayment() throws Exception {
		String token = user("13900080017");
		// Adds a code worth 100 to the server; exchanging it gives the coupon id that the booking
		// needs.
		server.addCouponCode("20158817", 100, "立减100元", 7);
		int couponId = post("v3/coupon/exchange", "access_token", token, "code", "20158817").getJSONArray("data")
				.getJSONObject(0).getInt("id");
		MakeOrderActivity booking = openBooking(101, 0, "赵六");
		booking.findViewById(R.id.order_confirm_coupon_layout).performClick();
		// The test skips the chooser screen and hands the booking the result it would get, with
		// the coupon's full value of 100.
		shadowOf(booking).receiveResult(next(CouponSelectActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("intent_coupon_id", couponId).putExtra("intent_coupon_num", 100)
						.putExtra("intent_coupon_name", "100元红包").putExtra("intent_coupon_type", 2));
		assertTrue(shown(booking).contains("￥0"));
		// With nothing to pay, confirming leads to the success screen without any dialog click or
		// pay screen.
		booking.findViewById(R.id.pay_confirm_btn).performClick();
		HotelBookSuccessActivity success = start(HotelBookSuccessActivity.class, next(HotelBookSuccessActivity.class));
		JSONObject order = order(token, orderId(success));
		assertEquals(0, order.getInt("finalMoney"));
		assertEquals(1, order.getInt("payStatus"));
		post("v3/order/cancel", "access_token", token, "order_id", "" + orderId(success));
	}
}
