/*
 * Drives the side-menu main screen through Robolectric. Each test first saves a chosen city,
 * Beijing with its coordinates, and then starts MainActivity. The tests walk the menu and its
 * login gate, and change the city through CityListActivity, whose reply comes back as a new
 * intent. They also cover the recommended-hotel list with its banner and pull refresh, the
 * time-change broadcast, and the double-back exit. Helpers from CityTest start activities, wait on
 * conditions and hand back the intents the app started.
 */
package com.aldatra.hotel.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrHandler;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.AdPagerAdapter;
import com.aldatra.hotel.fragments.AboutFragment;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.fragments.IndexFragment;
import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.fragments.ProfileFragment;
import com.aldatra.hotel.models.RecomHotel;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.views.viewPager.HeadAutoPagerView;

/**
 * The side menu's main screen (ui.MainActivity), started as its splash starts it: a city is
 * chosen (Beijing, whose four hotels the server recommends).
 */
public class MainScreenTest extends CityTest {

	/**
	 * Chooses the city before the start, so the main screen opens as it does after the splash,
	 * with a city already saved.
	 */
	private static MainActivity openMain() {
		chooseCity("北京市", "39.915,116.404");
		return start(MainActivity.class, new Intent());
	}

	/**
	 * The page shown is the fragment held in R.id.content_frame. The menu swaps pages there, so
	 * the tests check its type.
	 */
	private static Fragment page(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Opens the side menu and taps its row (0 hotels, 1 coupons, 2 orders, 3 login, 4 about). */
	private static Fragment tapMenu(MainActivity main, int row) {
		// Opening first means the row is tapped from a shown menu, and the assertion below checks
		// that the tap also closed it.
		main.openMenu();
		((LinearLayout) main.findViewById(R.id.ll_menu_parent)).getChildAt(row).performClick();
		waitFor(() -> true);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		return page(main);
	}

	@Test
	public void menuOpensEachPageAndChangesCity() {
		// A controller is kept instead of calling start(), because the city change later comes
		// back to this same activity through pause, newIntent and resume.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// The city is saved after the controller is built but before setup(), which creates and
		// shows the activity.
		chooseCity("北京市", "39.915,116.404");
		MainActivity main = controller.setup().get();
		assertTrue(page(main) instanceof IndexFragment);
		assertTrue(tapMenu(main, 3) instanceof ProfileFragment);
		assertTrue(tapMenu(main, 4) instanceof AboutFragment);
		assertTrue(tapMenu(main, 0) instanceof IndexFragment);
		assertTrue(tapMenu(main, 0) instanceof IndexFragment); // the page shown stays
		assertTrue(tapMenu(main, 1) instanceof ProfileFragment); // coupons and orders need a login
		// After the login, rows 1 and 2 open their own pages instead of the profile.
		logIn("13900000601");
		assertTrue(tapMenu(main, 1) instanceof CouponListFragment);
		assertTrue(tapMenu(main, 2) instanceof OrderListFragment);

		main.openMenu();
		// The change-city row starts the city screen. That intent is started here by hand, and
		// picking row 1 makes it start MainActivity again.
		main.findViewById(R.id.change_city_layout).performClick();
		Intent chooser = nextStarted();
		CityListActivity cities = start(CityListActivity.class, chooser);
		ListView list = cities.findViewById(R.id.lv_city);
		// The two cities arrive asynchronously, so the click waits for the count.
		waitFor(() -> list.getCount() == 2);
		list.performItemClick(list.getChildAt(1), 1, 1); // 上海市
		// The intent the city screen started is fed to the existing activity, not to a new one.
		controller.pause().newIntent(nextStarted()).resume();
		assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_change_city)).getText().toString());
		IndexFragment index = (IndexFragment) page(main);
		// runUntil waits for the new city's hotels, and then no Beijing hotel may remain in the
		// list.
		runUntil(() -> visibleText(index.listView).contains("如家快捷酒店(上海人民广场店)"));
		assertFalse(visibleText(index.listView).contains("北京"));
	}

	@Test
	public void indexListsRecommendedHotelsAndBannersRefreshesAndPages() {
		MainActivity main = openMain();
		IndexFragment index = (IndexFragment) page(main);
		// The test relies on this being the list the fragment fills and refills, so the waits
		// below see it change.
		List<RecomHotel> hotels = IndexFragment.getRecommendHotels(index);
		waitFor(() -> hotels.size() == 4 && IndexFragment.getAdvertisements(index).size() == 3);
		// The first row's texts are the name, the hours and the price, in that order.
		assertTrue(visibleText(index.listView).contains("北京东方饭店\n4小时\n¥388\n"));
		HeadAutoPagerView banner = index.listView.findViewById(R.id.vp_index_ad);
		assertEquals(3, banner.getAdapter().getCount());
		// Beijing's four hotels are a short page: the list offers no further page
		assertEquals(0, index.listView.getFooterViewsCount());

		RecomHotel first = hotels.get(0);
		// the pull's handler (PtrFrameLayout's own scroll animation would need a running clock)
		PtrHandler pull = ReflectionHelpers.getField(index.refreshLayout, "mPtrHandler");
		// Calling the handler starts the reload without a drag. The wait then needs the list
		// refilled with new objects, so the old first item is gone from index 0, and the refresh
		// ended.
		pull.onRefreshBegin(index.refreshLayout);
		waitFor(() -> hotels.size() == 4 && hotels.get(0) != first && !index.refreshLayout.isRefreshing());

		// a single advertisement is the banner's first page
		banner.setAdapter(new AdPagerAdapter(main, IndexFragment.getAdvertisements(index).subList(0, 1)));
		assertEquals(0, banner.getCurrentItem());
	}

	@Test
	public void dateOrTimeChangeAsksServerForItsTime() {
		MainActivity main = openMain();
		// This is a marker value. The broadcast should make the app ask the server again and
		// overwrite it, and the wait ends once the value differs.
		DataAcquire.timeGap = 123456789;
		main.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		waitFor(() -> DataAcquire.timeGap != 123456789);
	}

	@Test
	public void backTwiceExits() {
		MainActivity main = openMain();
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // a device up for a while, not 0.1 s
		main.onBackPressed();
		// The first back press only shows the double-tap toast.
		assertEquals(main.getString(R.string.double_click_eixt), ShadowToast.getTextOfLatestToast());
		// Two seconds after the first press, this press counts as a new first press and the screen
		// stays. The next press, with no time between, finishes it.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
