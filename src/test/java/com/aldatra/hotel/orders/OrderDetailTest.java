/*
 * Books orders on the server with the test's own requests, opens them in both detail screens and
 * drives cancelling and deleting. serverStatus asks the server's detail endpoint after each step,
 * so the checks cover what the server stored and not only what the screen shows. The detail
 * screens' results are passed back by hand with receiveResult, after which the detail is paused
 * and resumed so it shows the new status. Each test logs in a user of its own.
 */
package com.aldatra.hotel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.CancelOrderActivity;
import com.aldatra.hotel.ui.HotelMapActivity;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewOrdersFragment;
import com.aldatra.hotel.views.NewOrderDetailActivity;

/**
 * An order's detail (views.NewOrderDetailActivity from the home's list, ui.OrderDetailActivity
 * from the side menu's), and cancelling it (ui.CancelOrderActivity).
 */
public class OrderDetailTest extends OrdersAppTest {

	private static final String HOTEL = "如家快捷酒店(北京王府井店)";
	/**
	 * The map intent must carry the hotel's point in exactly this form.
	 */
	private static final String HOTEL_LATLNG = "39.9142,116.4109";

	private static int serverStatus(String token, int orderId) {
		// Reads status from the first element of the reply's data array.
		return post("v3/order/detail", "access_token", token, "order_id", String.valueOf(orderId))
				.optJSONArray("data").optJSONObject(0).optInt("status");
	}

	/** ui.OrderDetailActivity of the order, loaded; its controller (to pause and resume it). */
	private static ActivityController<OrderDetailActivity> detail(int orderId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
				.putExtra("intent_order_id", orderId);
		// setup takes the activity through create, start and resume; the wait holds until the
		// hotel's name is on screen.
		ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
		waitFor(() -> screen(detail.get()).contains(HOTEL));
		return detail;
	}

	private static void assertOpensHotelMap(Intent map) {
		assertEquals(HotelMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(HOTEL_LATLNG, map.getStringExtra("intent_hotel_latlng"));
	}

	@Test
	public void anOrderOfTheHomeListOpensItsDetail() {
		String token = user("13911200001");
		// Room 6 is the 标准间 that the list and detail then show at 88 yuan.
		JSONObject order = post("v2/order/makeorder", "access_token", token, "room_id", "6");
		NewIndexListActivity home = homeOrders();
		waitFor(() -> screen(home).contains("标准间"));
		// The hidden index page may list the same hotel: the tap is on the orders page.
		tap(home.getSupportFragmentManager().findFragmentByTag(NewOrdersFragment.TAG).getView(), HOTEL);
		NewOrderDetailActivity detail = start(NewOrderDetailActivity.class, nextStarted());
		waitFor(() -> screen(detail).contains(HOTEL));
		String shown = screen(detail);
		// The verify code on screen is the one the booking reply returned.
		assertTrue(shown, shown.contains("验证码: " + order.optInt("verifyCode") + "\n"));
		assertTrue(shown, shown.contains("房型\n标准间\n"));
		assertTrue(shown, shown.contains("房价\n88元\n"));
		assertTrue(shown, shown.contains("北京市东城区王府井大街88号"));
		assertTrue(shown, shown.contains("\n取消订单\n"));

		detail.findViewById(R.id.rl_map).performClick();
		// The map row opens the map screen at the hotel's point.
		assertOpensHotelMap(nextStarted());
	}

	@Test
	public void anOrderOfTheSideMenuListOpensItsDetail() {
		String token = user("13911200002");
		int id = book(token, 6, "contact_people", "张三").optInt("orderId");
		MainActivity main = sideMenuOrders();
		waitFor(() -> screen(main).contains("标准间"));
		ListView list = main.findViewById(R.id.lv_swipe);
		// The order id goes in as the row id, and the intent started from it opens that order.
		list.performItemClick(list.getChildAt(0), 0, id);
		OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted());
		waitFor(() -> screen(detail).contains(HOTEL));
		String shown = screen(detail);
		// Here the expected code is fetched from the server for the order id.
		assertTrue(shown, shown.contains("验证码: " + verifyCode(token, id) + "\n"));
		assertTrue(shown, shown.contains("房间\n标准间\n"));
		assertTrue(shown, shown.contains("价格\n88\n"));
		assertTrue(shown, shown.contains("姓名\n张三\n"));
		assertTrue(shown, shown.contains("状态\n未入住\n"));

		// In this detail the address line itself opens the map.
		tap(detail, "北京市东城区王府井大街88号");
		assertOpensHotelMap(nextStarted());
	}

	@Test
	public void cancellingWithAReasonCancelsTheOrderOnTheServerButNoReasonIsRefused() {
		String token = user("13911200003");
		int id = book(token, 6).optInt("orderId");
		ActivityController<OrderDetailActivity> detail = detail(id);
		detail.get().findViewById(R.id.btn_order_cancel).performClick();
		Intent asked = nextStarted();
		CancelOrderActivity cancel = start(CancelOrderActivity.class, asked);

		((EditText) cancel.findViewById(R.id.et_self_reason)).setText("   ");
		// Spaces alone count as no reason: the toast appears, the screen stays open and the server
		// status stays 9.
		cancel.findViewById(R.id.tv_cancel).performClick();
		waitFor(() -> true);
		assertEquals("请选择或填写取消原因", ShadowToast.getTextOfLatestToast());
		assertFalse(cancel.isFinishing());
		assertEquals(9, serverStatus(token, id));

		// A listed reason is enough; the screen finishes and the server status moves from 9 to 6.
		viewWithText(cancel.getWindow().getDecorView(), "无法按时到店").performClick();
		cancel.findViewById(R.id.tv_cancel).performClick();
		waitFor(cancel::isFinishing);
		assertEquals(6, serverStatus(token, id));

		// The cancel screen's result goes back to the detail, and pausing and resuming it reloads
		// the order.
		shadowOf(detail.get()).receiveResult(asked, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
		detail.pause().resume();
		waitFor(() -> screen(detail.get()).contains("状态\n已取消\n"));
		// A cancelled order's button turns to delete, the last text on screen.
		assertTrue(screen(detail.get()).endsWith("删除订单\n"));
	}

	@Test
	public void cancellingAPaidOrderAsksForARefund() {
		String token = user("13911200004");
		// pay_way 3 followed by confirmpay makes the order paid before the detail opens.
		JSONObject order = book(token, 5, "pay_way", "3");
		post("v3/order/confirmpay", "access_token", token, "trade_no", order.optString("payTradeNo"));
		int id = order.optInt("orderId");
		ActivityController<OrderDetailActivity> detail = detail(id);
		assertTrue(screen(detail.get()).contains("在线支付(已支付)"));
		detail.get().findViewById(R.id.btn_order_cancel).performClick();
		Intent asked = nextStarted();
		// A paid order's cancel request carries the refunding flag to the cancel screen.
		assertTrue(asked.getBooleanExtra("intent_order_refunding", false));
		CancelOrderActivity cancel = start(CancelOrderActivity.class, asked);
		viewWithText(cancel.getWindow().getDecorView(), "价格不合适").performClick();
		cancel.findViewById(R.id.tv_cancel).performClick();
		String notice = cancel.getString(R.string.alert_cancel_order_message3);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& visibleText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(notice));
		// The server holds 11 for this order while the notice is up, not the 6 of a plain cancel.
		assertEquals(11, serverStatus(token, id));

		// The dialog's negative button finishes the cancel screen, whose result keeps the
		// refunding flag.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(cancel::isFinishing);
		assertTrue(shadowOf(cancel).getResultIntent().getBooleanExtra("intent_order_refunding", false));
		shadowOf(detail.get()).receiveResult(asked, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
		detail.pause().resume();
		waitFor(() -> screen(detail.get()).contains("状态\n退款中\n"));
		// While refunding, the cancel row is hidden.
		assertFalse(detail.get().findViewById(R.id.order_cancel_layout).isShown());
	}

	@Test
	public void theHomeListsDetailCancelsAnOpenOrderAfterAsking() {
		String token = user("13911200005");
		int id = bookOld(token, 6);
		// This screen reads orderId and hotelId from its intent, not intent_order_id.
		NewOrderDetailActivity detail = start(NewOrderDetailActivity.class,
				new Intent().putExtra("orderId", id).putExtra("hotelId", "101"));
		waitFor(() -> screen(detail).contains("\n取消订单\n"));
		// On an open order this button cancels; it asks first, and yes confirms.
		detail.findViewById(R.id.btn_pay_room).performClick();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.yes));
		waitFor(() -> detail.getString(R.string.cancel_successfully).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, serverStatus(token, id));
		// The button is disabled once the order is cancelled.
		waitFor(() -> !detail.findViewById(R.id.btn_pay_room).isEnabled());
	}

	@Test
	public void deletingACancelledOrderInItsDetailDropsItFromTheList() {
		String token = user("13911200006");
		int id = book(token, 6).optInt("orderId");
		// The order is cancelled on the server before any screen opens, so the detail offers
		// deletion.
		post("v3/order/cancel", "access_token", token, "order_id", String.valueOf(id));
		MainActivity main = sideMenuOrders();
		waitFor(() -> screen(main).contains("标准间"));
		ListView list = main.findViewById(R.id.lv_swipe);
		list.performItemClick(list.getChildAt(0), 0, id);
		Intent opened = nextStarted();
		OrderDetailActivity detail = start(OrderDetailActivity.class, opened);
		waitFor(() -> screen(detail).endsWith("删除订单\n"));

		// The same button now deletes, after an alert whose positive button confirms.
		detail.findViewById(R.id.btn_order_cancel).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(detail::isFinishing);
		// The server's order list is empty afterwards.
		assertEquals(0, post("v2/order/getorderlist", "access_token", token).optJSONArray("value").length());

		shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		// Passing the detail's result to the side menu's list makes it drop the row.
		waitFor(() -> !screen(main).contains("标准间"));
	}
}
