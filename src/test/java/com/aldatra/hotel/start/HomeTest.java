/*
 * Tests the home screen against the test server: the chosen city's index, its error view and
 * offline copy, the offer to switch city, the side menu and its pages, and the flash sales the
 * banner leads to, plus the double Back that exits. Several tests reset static state the app keeps
 * across screens: NewIndexFragment's city-offer flag by reflection, the exit-pending flag of
 * NewIndexListActivity, and the logged-in session. Pages are found by their fragment tags, and
 * shown() is the common test that one is on screen.
 */
package com.aldatra.hotel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.AboutFragment;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.ui.HotelListActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.ActiviesWebViewFragment;
import com.aldatra.hotel.views.AppWebViewFragment;
import com.aldatra.hotel.views.CouponActiveFragment;
import com.aldatra.hotel.views.NewHotelSeckillListActivity;
import com.aldatra.hotel.views.NewIndexFragment;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewOrdersFragment;
import com.aldatra.hotel.views.NewUserInfoFragment;
import com.aldatra.hotel.views.RegisterActivity;

import unnamed.FragmentServerTimeListener;
import unnamed.ServerTimeListener;

/**
 * The home: the chosen city's index from the server, its side menu's pages, the flash sales it
 * leads to, and leaving it.
 */
public class HomeTest extends AppTest {

	/**
	 * The hotel whose row opens hotel id 101; its name on screen is the sign that the index has
	 * loaded.
	 */
	private static final String HOTEL = "如家快捷酒店(北京王府井店)";

	@Test
	public void theHomeShowsTheChosenCitysIndex() {
		City city = LauncherTest.returningUser();
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		View screen = home.getWindow().getDecorView();
		// The city's two flash sales in the banner, its hotels below.
		waitFor(() -> visibleText(screen).contains("(1/2)") && visibleText(screen).contains(HOTEL));
		assertTrue(visibleText(screen).contains(city.name + "\n"));

		ListView list = (ListView) home.findViewById(R.id.fragment_new_index_list);
		// The row is found by its model rather than its position, since not every item in the list
		// is a NewHotel.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof NewHotel && HOTEL.equals(((NewHotel) row).name)) {
				list.performItemClick(null, i, i);
			}
		}
		Intent detail = LauncherTest.started();
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getIntExtra("intent_hotel_id", 0));

		// The brand-chain topic opens the hotel list with open type 2.
		LauncherTest.click(screen, "品牌连锁");
		Intent topic = LauncherTest.started();
		assertEquals(HotelListActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(2, topic.getIntExtra("intent_hotel_list_open_type", 0));

		// a reply without the server's time keeps the gap
		long gap = DataAcquire.timeGap;
		// A reply with only a result field goes through both the activity's listener and the
		// fragment's; neither may change the stored time gap.
		new ServerTimeListener(home).parseServerTime("{\"result\":0}");
		new FragmentServerTimeListener((NewIndexFragment) fragment(home, NewIndexFragment.TAG)).parseServerTime("{\"result\":0}");
		assertEquals(gap, DataAcquire.timeGap);
	}

	@Test
	public void aFailedLoadShowsTheErrorViewAndARetryThenTheLastIndexOffline() {
		LauncherTest.returningUser();
		// The current network is kept so it can be restored; setting null makes the device
		// offline.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		View error = home.findViewById(R.id.error_layout);
		assertTrue(error.isShown());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The network is restored before the retry, so this reload succeeds and hides the error
		// view.
		LauncherTest.click(error, "重新加载");
		View screen = home.getWindow().getDecorView();
		waitFor(() -> visibleText(screen).contains(HOTEL));
		assertFalse(error.isShown());

		// Without a network the index last loaded for the city is shown.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Still offline, a new home shows the index the successful load stored, with no error
		// view.
		NewIndexListActivity again = start(NewIndexListActivity.class, new Intent());
		assertTrue(visibleText(again.getWindow().getDecorView()).contains(HOTEL));
		assertFalse(again.findViewById(R.id.error_layout).isShown());
	}

	@Test
	public void theHomeOffersToSwitchToTheOpenCityTheUserIsIn() throws Exception {
		LauncherTest.returningUser();
		// A city the server lists without hotels is not offered: the user is asked to choose one.
		City closed = locatedIn(3);
		start(NewIndexListActivity.class, new Intent());
		// The dialog says the city's hotels are not open yet and asks the user to choose a city by
		// hand.
		assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(closed.name + "酒店努力开通中，请手动选择城市！"));

		City here = locatedIn(2);
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("检测到您当前在" + here.name + "，是否立即切换"));
		// Confirming switches the home to the located city and saves it as the user's last city.
		LauncherTest.click(dialog.getWindow().getDecorView(), "确认");
		View screen = home.getWindow().getDecorView();
		waitFor(() -> visibleText(screen).contains("如家快捷酒店(上海人民广场店)"));
		assertTrue(visibleText(screen).contains(here.name + "\n"));
		assertEquals(here.name, SessionManager.getUserLastCity());
		// The city has no flash sales: opened there, the home has no band above its first hotel.
		ListView list = (ListView) start(NewIndexListActivity.class, new Intent()).findViewById(R.id.fragment_new_index_list);
		waitFor(() -> visibleText(list).contains("如家快捷酒店(上海人民广场店)"));
		assertEquals(0, list.getChildAt(list.getHeaderViewsCount()).getHeight());
	}

	/** The user is found in the server's city of that id; the offer is made once a run of the app. */
	private static City locatedIn(int id) throws Exception {
		// get() throws if the server's list has no city with that id.
		City here = AppUtils.getCityList().stream().filter(c -> c.id == id).findFirst().get();
		SessionManager.saveUserNowCity(here.name);
		SessionManager.saveUserNowLatlng(here.latlng);
		Field offered = NewIndexFragment.class.getDeclaredField("cityDialogShown");
		offered.setAccessible(true);
		// The flag is static, so it is reset here for the offer to be made again in this run.
		offered.set(null, false);
		return here;
	}

	@Test
	public void theSideMenuOpensEachPage() {
		// The logout in finally keeps this user from staying logged in for the next test, even if
		// this one fails.
		String phone = "13955500011";
		// The app keeps the token it read in memory: a user from an earlier test is logged out.
		SessionManager.logoutUser();
		logIn(phone);
		try {
			sideMenuPages(phone);
		} finally {
			SessionManager.logoutUser();
		}
	}

	/** A returning user's home, once it shows the city's hotels. */
	private static ActivityController<NewIndexListActivity> openHome() {
		LauncherTest.returningUser();
		// The controller is returned along with the activity, so tests can send it new intents or
		// recreate it.
		ActivityController<NewIndexListActivity> controller = Robolectric.buildActivity(NewIndexListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewIndexListActivity.class)).setup();
		waitFor(() -> visibleText(controller.get().getWindow().getDecorView()).contains(HOTEL));
		return controller;
	}

	private static void sideMenuPages(String phone) {
		ActivityController<NewIndexListActivity> controller = openHome();
		NewIndexListActivity home = controller.get();

		// Each row gives the menu label, the page's fragment tag, and text that the page must
		// show.
		String[][] pages = { { "优惠券", CouponListFragment.TAG, "我的优惠券" }, { "我的订单", NewOrdersFragment.TAG, "我的订单" },
				{ "个人资料", NewUserInfoFragment.TAG, phone }, { "关于", AboutFragment.TAG, "关于我们" },
				{ "应用推荐", AppWebViewFragment.TAG, "精品应用" }, { "订酒店", NewIndexFragment.TAG, HOTEL } };
		// Each page's own menu button opens the side menu.
		int[] menuButtons = { R.id.top_title_menu_btn, R.id.imbtn_left, R.id.button_menu, R.id.button_menu, R.id.imbtn_left, R.id.menuButton };
		for (int i = 0; i < pages.length; i++) {
			String[] page = pages[i];
			// The menu button pressed belongs to the page shown before row i: first the index,
			// then the previous row's page; so for i = 1 the coupon list's imbtn_left opens the
			// menu.
			fragment(home, i == 0 ? NewIndexFragment.TAG : pages[i - 1][1]).getView().findViewById(menuButtons[i]).performClick();
			assertTrue(home.getResideMenu().isOpened());
			LauncherTest.click(home.getResideMenu(), page[0]);
			waitFor(() -> shown(home, page[1]) && visibleText(fragment(home, page[1]).getView()).contains(page[2]));
		}
		// After moving on, the first page reached is no longer on screen.
		assertFalse(shown(home, CouponListFragment.TAG));

		// The pages other screens send the user back to: coupon activation, the activities.
		controller.newIntent(new Intent().putExtra(Constants.TO_MAINACTIVITY_FROM, CouponActiveFragment.class.getSimpleName()));
		waitFor(() -> shown(home, CouponActiveFragment.TAG));
		assertTrue(visibleText(fragment(home, CouponActiveFragment.TAG).getView()).contains("兑换优惠券"));
		controller.newIntent(new Intent().putExtra(Constants.TO_MAINACTIVITY_FROM, ActiviesWebViewFragment.class.getSimpleName()));
		waitFor(() -> shown(home, ActiviesWebViewFragment.TAG));
		WebView web = (WebView) fragment(home, ActiviesWebViewFragment.TAG).getView().findViewById(R.id.webview);
		// The activities page loads its fixed address into its WebView.
		assertEquals("http://m.hotelapp-cn.example/ad/index.html", shadowOf(web).getLastLoadedUrl());
	}

	/** A page's view made again keeps its hotels; a home made again has one page of each. */
	@Test
	public void aRemadeHomeOrIndexViewShowsTheHotelsOnce() {
		ActivityController<NewIndexListActivity> controller = openHome();
		Fragment index = fragment(controller.get(), NewIndexFragment.TAG);
		int rows = ((ListView) index.getView().findViewById(R.id.fragment_new_index_list)).getAdapter().getCount();
		// Detaching and then attaching the index remakes its view; the row count must not grow, so
		// the hotels are not added twice.
		controller.get().getSupportFragmentManager().beginTransaction().detach(index).commit();
		waitFor(() -> index.getView() == null);
		controller.get().getSupportFragmentManager().beginTransaction().attach(index).commit();
		waitFor(() -> index.getView() != null);
		assertEquals(rows, ((ListView) index.getView().findViewById(R.id.fragment_new_index_list)).getAdapter().getCount());

		controller.recreate();
		NewIndexListActivity home = controller.get();
		waitFor(() -> visibleText(home.getWindow().getDecorView()).contains(HOTEL));
		// After a recreate the page container holds one view, not the old page plus a new one.
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.activity_main_menu_fragment_container)).getChildCount());
	}

	/** A page opens the side menu of its own home, also while another home is open. */
	@Test
	public void eachHomesPagesOpenItsOwnMenu() {
		LauncherTest.returningUser();
		NewIndexListActivity first = start(NewIndexListActivity.class, new Intent());
		// A second home is opened on top; the first one's page must still open the first one's
		// menu.
		start(NewIndexListActivity.class, new Intent());
		first.getResideMenu().openMenu(0);
		LauncherTest.click(first.getResideMenu(), "应用推荐");
		waitFor(() -> shown(first, AppWebViewFragment.TAG));
		fragment(first, AppWebViewFragment.TAG).getView().findViewById(R.id.menuButton).performClick();
		assertTrue(first.getResideMenu().isOpened());
	}

	@Test
	public void theUsersOwnPagesAskAGuestToLogInFirst() {
		LauncherTest.returningUser();
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		// Each page is paired with its fragment's simple name, which the login screen is expected
		// to receive as FROM.
		String[][] pages = { { "优惠券", CouponListFragment.class.getSimpleName() },
				{ "我的订单", NewOrdersFragment.class.getSimpleName() }, { "个人资料", NewUserInfoFragment.class.getSimpleName() } };
		for (String[] page : pages) {
			home.getResideMenu().openMenu(0);
			LauncherTest.click(home.getResideMenu(), page[0]);
			Intent login = LauncherTest.started();
			assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());
			// After logging in the user is brought to the page asked for.
			assertEquals(page[1], login.getStringExtra(Constants.FROM));
		}
	}

	@Test
	public void aFlashSaleOpensItsListInItsState() {
		LauncherTest.returningUser();
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		// "(1/2)" shows the banner has its two flash sales.
		waitFor(() -> visibleText(home.getWindow().getDecorView()).contains("(1/2)"));
		ViewPager banner = (ViewPager) home.findViewById(R.id.index_activity_viewpager);
		List<Intent> sales = new ArrayList<Intent>();
		// Each banner page's image is tapped, and the intent it starts is kept for opening its
		// sale.
		for (int i = 0; i < banner.getChildCount(); i++) {
			banner.getChildAt(i).findViewById(R.id.imageLoaderAvtivity_image).performClick();
			sales.add(LauncherTest.started());
		}
		assertEquals(2, sales.size());
		for (Intent sale : sales) {
			NewHotelSeckillListActivity screen = start(NewHotelSeckillListActivity.class, sale);
			View view = screen.getWindow().getDecorView();
			// Sales are told apart by the name extra: the running one lists its hotels, the other
			// counts down.
			if ("午间秒杀".equals(sale.getStringExtra("KEY_ACTIVITY_NAME"))) {
				// Running: its hotels at the flash-sale price.
				waitFor(() -> visibleText(view).contains("共2家酒店"));
				assertTrue(visibleText(view).contains(HOTEL + "\n秒杀价 ￥\n38\n"));
			} else {
				// Not started: the time left to its start, from the server.
				waitFor(() -> !visibleText(view).contains("00\n天\n00\n时\n00\n分\n00\n秒"));
				assertTrue(visibleText(view).contains("距活动开始还有"));
				assertFalse(screen.findViewById(R.id.seckill_listview).isShown());
			}
		}
	}

	@Test
	public void backTwiceExits() {
		LauncherTest.returningUser();
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		// Permits every check except exit, which becomes an exception carrying the status, so
		// System.exit cannot end the test run.
		SecurityManager exitTrap = new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkPermission(Permission permission, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		try {
			System.setSecurityManager(exitTrap);
		} catch (UnsupportedOperationException e) {
			// On JVMs that refuse to install a security manager, the test is skipped rather than
			// failed.
			Assume.assumeNoException("this JVM can't stop System.exit", e);
		}
		try {
			pressBack(home);
			// The first Back only shows the "press again to exit" toast.
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(home.isFinishing());
			try {
				pressBack(home);
				fail("the second Back did not exit");
			} catch (SecurityException exit) {
				// The second Back calls System.exit with status 0.
				assertEquals("exit 0", exit.getMessage());
			}
			assertTrue(home.isFinishing());
		} finally {
			System.setSecurityManager(null);
			// The static exit flag is cleared so that the next test's first Back does not exit.
			NewIndexListActivity.setExitPending(false);
		}
	}

	private static void pressBack(NewIndexListActivity home) {
		// A down followed by an up, as one full press of the key.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static Fragment fragment(NewIndexListActivity home, String tag) {
		return home.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static boolean shown(NewIndexListActivity home, String tag) {
		Fragment page = fragment(home, tag);
		// False when no fragment has the tag, as well as when it exists but is hidden or off
		// screen.
		return page != null && page.isVisible() && page.getView().isShown();
	}
}
