/*
 * Tests coupon activation by code against the test server, on two screens each. One is the
 * activation page that the coupon side button shows to a user without coupons, and one is the
 * exchange screen reached from the coupon list. A user is made coupon-less by deleting their
 * coupons from the server's store through reflection. Codes added to the server are then entered.
 * Success leads to a coupon list that shows the new coupon. An empty or unknown code only brings a
 * toast and leaves the screen open.
 */
package com.aldatra.hotel.coupon;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.ui.ExchangeCouponActivity;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CouponActiveActivity;
import com.aldatra.hotel.views.CouponActiveFragment;
import com.aldatra.hotel.views.NewIndexListActivity;

import unnamed.CouponRefreshHandler;

public class ActivateCouponTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	/** A user without coupons: the server gives every new user one, so it is taken back here. */
	static void logInWithoutCoupons(String phone) throws Exception {
		// Logging in first lets the server hand out its coupon, which the removal below then
		// finds.
		logIn(phone);
		// store and its coupons list are private fields of the server object. Each coupon is
		// matched through its user's phone.
		Object store = field(server, "store");
		// The removal holds the store's monitor, so it does not interleave with code that
		// synchronizes on the same store.
		synchronized (store) {
			((List<?>) field(store, "coupons")).removeIf(k -> phone.equals(field(field(k, "user"), "phone")));
		}
	}

	/**
	 * Reads a field declared on the object's own class, not on a superclass, through reflection. A
	 * missing field or failed access becomes an AssertionError, which fails the test and can be
	 * thrown from the lambda above, where checked exceptions cannot.
	 */
	static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Presses the side button and waits until a fragment with CouponActiveFragment.TAG is added.
	 * For a user without coupons, that page is shown instead of the list.
	 */
	static CouponActiveFragment activationPage(NewIndexListActivity home) {
		home.pressCouponButtonOnSideView();
		waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(CouponActiveFragment.TAG) != null);
		return (CouponActiveFragment) home.getSupportFragmentManager().findFragmentByTag(CouponActiveFragment.TAG);
	}

	@Test
	public void anEmptyListShowsTheActivationPage() throws Exception {
		logInWithoutCoupons("13913000031");
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		CouponActiveFragment page = activationPage(home);
		// Being added is not enough, so the text is read only once the page is visible.
		waitFor(page::isVisible);
		String text = visibleText(page.getView());
		assertTrue(text, text.contains("兑换优惠券") && text.contains("激活"));
	}

	@Test
	public void aCodeActivatesACouponThatAppearsInTheList() throws Exception {
		logInWithoutCoupons("13913000032");
		server.addCouponCode("2015130032", 12, "激活的券", 7);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewIndexListActivity.class);
		// A controller, so the intent that a successful activation starts can be delivered back to
		// this same activity.
		ActivityController<NewIndexListActivity> home = Robolectric.buildActivity(NewIndexListActivity.class, intent).setup();
		CouponActiveFragment page = activationPage(home.get());
		((EditText) page.getView().findViewById(R.id.code_input)).setText("2015130032");
		page.getView().findViewById(R.id.code_submit).performClick();
		waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
		Intent next = nextStarted();
		// The started intent carries the coupon list's class name. After newIntent, the home
		// activity shows that list.
		assertEquals(CouponListFragment.class.getSimpleName(), next.getStringExtra(Constants.TO_MAINACTIVITY_FROM));
		home.pause().newIntent(next).resume();
		CouponListFragment list = (CouponListFragment) home.get().getSupportFragmentManager().findFragmentByTag(CouponListFragment.TAG);
		// Exactly one coupon, because the given coupon was removed and only the activated code's
		// coupon remains.
		waitFor(() -> list.coupons.size() == 1);
		assertTrue(visibleText(list.getView()).contains("订房返12元优惠券"));
	}

	@Test
	public void theListsExchangePageActivatesACodeThatAPullShows() {
		String token = logIn("13913000033");
		server.addCouponCode("2015130033", 8, "兑换的券", 7);
		// This user keeps the given coupon, so the list opens with entries, which couponPage waits
		// for.
		CouponListFragment list = CouponListTest.couponPage(start(NewIndexListActivity.class, new Intent()));
		list.rightTextView.performClick();
		ExchangeCouponActivity screen = start(ExchangeCouponActivity.class, nextStarted());
		((EditText) screen.findViewById(R.id.et_active_code)).setText(" 2015130033 ");
		screen.findViewById(R.id.tv_right).performClick();
		waitFor(screen::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// The refresh handler is called directly in place of a pull. Afterwards the list holds the
		// given coupon and the exchanged one.
		new CouponRefreshHandler(list).onRefreshBegin(list.refreshLayout);
		waitFor(() -> list.coupons.size() == 2);
		assertTrue(visibleText(list.getView()).contains("订房返8元优惠券"));
	}

	@Test
	public void anUnknownOrEmptyCodeIsRefused() {
		logIn("13913000034");
		ExchangeCouponActivity exchange = start(ExchangeCouponActivity.class, new Intent());
		// An empty field is refused before any wait, so this check needs no server reply.
		exchange.findViewById(R.id.tv_right).performClick();
		assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) exchange.findViewById(R.id.et_active_code)).setText("2015139999");
		exchange.findViewById(R.id.tv_right).performClick();
		waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code leaves the screen open for another try.
		assertFalse(exchange.isFinishing());

		// The older activation screen has its own messages for the same two cases.
		CouponActiveActivity active = start(CouponActiveActivity.class, new Intent());
		active.findViewById(R.id.code_submit).performClick();
		assertEquals("请输入优惠券激活码", ShadowToast.getTextOfLatestToast());
		((EditText) active.findViewById(R.id.code_input)).setText("2015139999");
		active.findViewById(R.id.code_submit).performClick();
		waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(active.isFinishing());
	}
}
