/*
 * Tests the home's orders page and the side menu's order list against the shared test server:
 * orders are booked over HTTP, the page is opened, and its rows, pull-to-refresh, swipe-to-delete
 * and retry view are checked. Deletes are confirmed on the server as well as on screen, through
 * serverOrderCount. homeOrdersShowing hands a test the home only once both of the page's order
 * replies have rebuilt the rows and the swipe hint is closed, so the rows a test touches are not
 * replaced under it.
 */
package com.aldatra.hotel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewOrdersFragment;
import com.aldatra.hotel.views.RegisterActivity;

/**
 * The two order lists: the home's orders page (views.NewOrdersFragment) and the side menu's
 * (fragments.OrderListFragment).
 */
public class OrderListTest extends OrdersAppTest {

	/**
	 * The exact text of the swipe hint laid over the home's orders page; tests tap this text to
	 * close the hint before they pull or swipe the list.
	 */
	private static final String HINT = "向左滑动订单可将其删除\n点击任意处关闭提示";

	/**
	 * Reads the length of the "value" array from v2/order/getorderlist for the token, so a test
	 * can check what the server still holds after a delete, not just what the screen shows.
	 */
	private static int serverOrderCount(String token) {
		return post("v2/order/getorderlist", "access_token", token).optJSONArray("value").length();
	}

	/**
	 * The home's orders page with its swipe hint closed, once the row of the room shows. A new page
	 * asks for the orders twice (in onCreateView, and in onResume as the home flags it for refresh);
	 * each reply rebuilds the rows, so the page is used once both are in.
	 */
	private static NewIndexListActivity homeOrdersShowing(String room) {
		NewIndexListActivity home = homeOrders();
		NewOrdersFragment page = (NewOrdersFragment) home.getSupportFragmentManager().findFragmentByTag(NewOrdersFragment.TAG);
		// each reply sets a new list of orders
		Set<Object> replies = Collections.newSetFromMap(new IdentityHashMap<>());
		// The observer is registered before any reply can arrive, so neither of the two rebuilds
		// is missed.
		NewOrdersFragment.getOrderAdapter(page).registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// The set compares by identity, so repeated change notices for the same list
				// object count once, and only a reply that sets a new list adds an entry.
				replies.add(NewOrdersFragment.getOrders(page));
			}
		});
		// Two distinct lists mean both the onCreateView and onResume requests have answered.
		waitFor(() -> replies.size() == 2);
		assertTrue(screen(home).contains(room));
		tap(home, HINT);
		return home;
	}

	/**
	 * Opened by a guest, the page starts RegisterActivity tagged with "NewOrdersFragment" as its
	 * FROM extra, so the login can lead back here; the user is then logged in, the page is chosen
	 * again, and a later order appears only after a pull.
	 */
	@Test
	public void homeOrdersPageAsksForALoginThenListsTheUsersOrdersAndRefreshes() {
		NewIndexListActivity home = homeOrders();
		Intent login = nextStarted();
		assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("NewOrdersFragment", login.getStringExtra(Constants.FROM));

		String token = user("13911100001");
		JSONObject order = post("v2/order/makeorder", "access_token", token, "room_id", "6");
		tap(home, "我的订单");
		waitFor(() -> screen(home).contains("标准间"));
		String shown = screen(home);
		assertTrue(shown, shown.contains("如家快捷酒店(北京王府井店)\n标准间\n"));
		assertTrue(shown, shown.contains("未入住\n验证码\n" + order.optInt("verifyCode") + "\n"));

		// Room 5 is booked after the list is shown, so its row can only appear through the
		// refresh.
		bookOld(token, 5);
		tap(home, HINT);
		// A pull down the list, from 5% to 90% of its height, at half its width.
		swipe(home, home.findViewById(R.id.swiperListView_ordersList), 0.5f, 0.05f, 0.5f, 0.9f);
		waitFor(() -> screen(home).contains("大床房"));
	}

	/**
	 * The guest sees the phone-verification prompt; after logging in and booking through v3, the
	 * list must show the order and its server-given verify code, then a second order after a pull.
	 */
	@Test
	public void sideMenuOrderListAsksForALoginThenListsTheUsersOrdersAndRefreshes() {
		MainActivity main = sideMenuOrders();
		assertTrue(screen(main).contains("验证手机"));

		String token = user("13911100002");
		JSONObject order = book(token, 6);
		main.openMenu();
		tap(main, "我的订单");
		waitFor(() -> screen(main).contains("标准间"));
		String shown = screen(main);
		assertTrue(shown, shown.contains("如家快捷酒店(北京王府井店)\n未入住\n标准间\n"));
		// The verify code is read from v3/order/detail, because the booking reply is not used for
		// it here.
		assertTrue(shown, shown.contains("验证码: " + verifyCode(token, order.optInt("orderId"))));

		book(token, 5);
		swipe(main, main.findViewById(R.id.p2r_layout), 0.5f, 0.1f, 0.5f, 0.9f);
		// waitMoving rather than waitFor: the refresh animation here ends only once the clock
		// moves.
		waitMoving(() -> screen(main).contains("大床房"));
	}

	/** A session the server no longer knows: the page offers the retry, not an endless load. */
	@Test
	public void anOrderListTheServerRefusesOffersTheRetry() {
		// A real user is logged in first so the base class has a token to clean up; the session is
		// then replaced by one the server does not know.
		user("13911100009");
		SessionManager.createSession("expired", 1);
		NewIndexListActivity home = homeOrders();
		// The refresh button must show and the loading spinner must be gone, which rules out a
		// load that never ends.
		waitFor(() -> home.findViewById(R.id.button_refresh).isShown());
		assertFalse(home.findViewById(R.id.progressBar_loading).isShown());
	}

	@Test
	public void swipingAnOrderOffersDeleteWhichRemovesItOnTheServer() {
		// The order is cancelled first: only such an order is expected to be deletable.
		String token = user("13911100003");
		int id = bookOld(token, 6);
		post("v1/order/userCancelControl", "access_token", token, "order_id", String.valueOf(id));
		NewIndexListActivity home = homeOrdersShowing("已取消");
		ViewGroup list = home.findViewById(R.id.swiperListView_ordersList);
		View row = list.getChildAt(1);
		View delete = row.findViewById(R.id.pop_right_layout);
		int[] at = new int[2];
		delete.getLocationInWindow(at);
		// Before the swipe the delete button starts at or beyond the list's right edge, so none of
		// it is in view.
		assertTrue("hidden before the swipe", at[0] >= list.getWidth());

		// A left swipe at half the row's height, from 70% to 20% of its width.
		swipe(home, row, 0.7f, 0.5f, 0.2f, 0.5f);
		waitFor(() -> true);
		// The row is looked up again in the list rather than reused from before the swipe.
		delete = list.getChildAt(1).findViewById(R.id.pop_right_layout);
		delete.getLocationInWindow(at);
		// After the swipe, the button's right edge sits exactly on the list's right edge: it is
		// fully revealed.
		assertEquals(list.getWidth(), at[0] + delete.getWidth());
		delete.performClick();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
		waitFor(() -> !screen(home).contains("已取消"));
		// The screen alone is not enough; the server must list no orders for the user.
		assertEquals(0, serverOrderCount(token));
	}

	@Test
	public void anOpenOrderIsNotDeletedAndStaysListed() {
		String token = user("13911100004");
		bookOld(token, 6);
		NewIndexListActivity home = homeOrdersShowing("未入住");
		ViewGroup list = home.findViewById(R.id.swiperListView_ordersList);
		swipe(home, list.getChildAt(1), 0.7f, 0.5f, 0.2f, 0.5f);
		waitFor(() -> true);
		list.getChildAt(1).findViewById(R.id.pop_right_layout).performClick();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
		waitFor(() -> "无效订单，删除失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen(home).contains("未入住"));
		assertEquals(1, serverOrderCount(token));
	}

	@Test
	public void sideMenuSwipeCancelsAnOpenOrderThenDeletesIt() {
		String token = user("13911100005");
		book(token, 6);
		MainActivity main = sideMenuOrders();
		waitFor(() -> screen(main).contains("标准间"));
		ViewGroup list = main.findViewById(R.id.lv_swipe);

		// A left swipe from 70% to 10% of the row's width, further than on the home's list.
		swipe(main, list.getChildAt(0), 0.7f, 0.5f, 0.1f, 0.5f);
		waitFor(() -> true);
		tap(list, "取消订单");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen(main).contains("已取消"));
		// The server's first order must now carry the cancelled status shown on screen.
		assertEquals("已取消", post("v2/order/getorderlist", "access_token", token).optJSONArray("value").optJSONObject(0).optString("status"));

		swipe(main, list.getChildAt(0), 0.7f, 0.5f, 0.1f, 0.5f);
		waitFor(() -> true);
		tap(list, "删除");
		waitFor(() -> !screen(main).contains("标准间"));
		// With its last order gone, the list shows the app's no-orders text.
		assertTrue(screen(main).contains(main.getString(R.string.no_order_text)));
		assertEquals(0, serverOrderCount(token));
	}
}
