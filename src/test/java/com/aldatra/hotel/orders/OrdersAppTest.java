package com.aldatra.hotel.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * The order screens' tests: orders are booked over HTTP for a user logged in through the server,
 * then the screens are used as a user would. The rooms are few and the server is shared by the
 * whole run, so the orders a test leaves open are cancelled after it.
 */
public abstract class OrdersAppTest extends AppTest {

	/**
	 * The tokens of the users this test logged in, for cancelOpenOrders.
	 */
	private final List<String> tokens = new ArrayList<>();

	/** Logs the phone's user in (the session is the app's). */
	protected String user(String phone) {
		String token = logIn(phone);
		tokens.add(token);
		return token;
	}

	/**
	 * Runs after every test. Each user's still-open orders are cancelled so that the shared rooms
	 * are free for later tests; a user with no list is skipped.
	 */
	@After
	public void cancelOpenOrders() {
		for (String token : tokens) {
			JSONArray orders = post("v2/order/getorderlist", "access_token", token).optJSONArray("value");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				if ("未入住".equals(orders.optJSONObject(i).optString("status"))) {
					post("v1/order/userCancelControl", "access_token", token, "order_id", orders.optJSONObject(i).optString("orderId"));
				}
			}
		}
	}

	/** An order booked through v2/order/makeorder; its id. */
	protected static int bookOld(String token, int roomId) {
		JSONObject reply = post("v2/order/makeorder", "access_token", token, "room_id", String.valueOf(roomId));
		// The v2 call reports success as result 1 and names the id order_id.
		assertEquals(reply.toString(), 1, reply.optInt("result"));
		return reply.optInt("order_id");
	}

	/** An order booked as ui.MakeOrderActivity books it; the order (with payTradeNo when paid online). */
	protected static JSONObject book(String token, int roomId, String... more) {
		// Fields are name, value pairs, with the token and room first and the caller's pairs
		// after. For example, book(t, 6, "pay_way", "3") posts 6 values.
		String[] form = new String[4 + more.length];
		form[0] = "access_token";
		form[1] = token;
		form[2] = "room_id";
		form[3] = String.valueOf(roomId);
		System.arraycopy(more, 0, form, 4, more.length);
		JSONObject reply = post("v3/order/make", form);
		// v3 reports success as status 0, unlike v2's result 1.
		assertEquals(reply.toString(), 0, reply.optInt("status"));
		return reply.optJSONArray("data").optJSONObject(0);
	}

	/** The verify code the server gave the order (the one its guest shows at the hotel). */
	protected static String verifyCode(String token, int orderId) {
		return post("v3/order/detail", "access_token", token, "order_id", String.valueOf(orderId))
				.optJSONArray("data").optJSONObject(0).optString("verfyCode");
	}

	/**
	 * The home screen (views.NewIndexListActivity) with its orders page chosen in the menu and
	 * shown; the replies to its requests are still to come.
	 */
	protected static NewIndexListActivity homeOrders() {
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		waitFor(() -> true);
		tap(home, "我的订单");
		// Run now so that the orders page's fragment can be found by its tag as soon as this
		// returns.
		home.getSupportFragmentManager().executePendingTransactions();
		return home;
	}

	/** ui.MainActivity (the side menu's home) with its orders item chosen; a city is chosen first. */
	protected static MainActivity sideMenuOrders() {
		SessionManager.saveCityListToLocal(post("v2/area/citylist").toString());
		SessionManager.saveUserLastCity("北京市");
		// After the city is saved, AppUtils is cleared and the session read again, so the app
		// starts from the saved city.
		AppUtils.clear();
		SessionManager.init(RuntimeEnvironment.getApplication());
		MainActivity main = start(MainActivity.class, new Intent());
		waitFor(() -> true);
		main.openMenu();
		tap(main, "我的订单");
		waitFor(() -> true);
		return main;
	}

	protected static String screen(Activity activity) {
		return visibleText(activity.getWindow().getDecorView());
	}

	/**
	 * A depth-first search for the first TextView whose whole text equals the given text; it
	 * returns null when there is none.
	 */
	protected static View viewWithText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the text: the click goes to the nearest view (it or a parent) that handles clicks. */
	protected static void tap(View root, String text) {
		// The text must be on screen: when it is missing, view is null and the loop throws.
		View view = viewWithText(root, text);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	protected static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** A finger drawn across the view, from and to points given as fractions of its size. */
	protected static void swipe(Activity activity, View view, float fromX, float fromY, float toX, float toY) {
		// a finger on the screen: the window is in touch mode, whatever an earlier test left
		new Instrumentation().setInTouchMode(true);
		waitFor(() -> true);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The points are in window coordinates. For example, fromX 0.7 on a 1000px wide view at x
		// 0 gives x 700.
		float x0 = at[0] + view.getWidth() * fromX, y0 = at[1] + view.getHeight() * fromY;
		float x1 = at[0] + view.getWidth() * toX, y1 = at[1] + view.getHeight() * toY;
		// One gesture: every event shares the down time t, the ten moves come 10ms apart, and the
		// up comes at t + 110.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/**
	 * waitFor with the clock moving: pull-to-refresh (ultra-ptr) animates by posting itself again
	 * until its scroller's time is up, which never comes while the looper runs at a standing clock.
	 */
	protected static void waitMoving(BooleanSupplier condition) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The limit is ten seconds of real time, not of the advanced clock.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Each step advances the fake clock by 5ms so scrollers can finish, and runs one task
			// so the condition is checked between tasks.
			ShadowSystemClock.advanceBy(Duration.ofMillis(5));
			if (!looper.isIdle()) {
				looper.runOneTask();
			} else {
				try {
					// Nothing is queued, so real time passes for replies still to arrive.
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
	}
}
