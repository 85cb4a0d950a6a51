/*
 * Drives the city chooser with a set location. It covers the list of server cities grouped under
 * letters, the side letter bar, the located-city row with its retry and its offer of a nearby
 * city, and where a choice leads. locate puts the location into system properties, and CityTest
 * clears them after each test. runUntil advances the main looper's clock for steps that wait on
 * timers; waitFor serves the rest. Choices are checked through SessionManager's last city and last
 * position.
 */
package com.aldatra.hotel.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.GuideMainActivity;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * The city chooser (ui.CityListActivity) as the guide, the launcher and the home start it, against
 * the server's cities (北京市 and 上海市 have hotels, 天津市 has none) and the location stand-in.
 */
public class CityChooserTest extends CityTest {

	/**
	 * The FROM extra names the screen that opened the chooser, which decides where a choice leads.
	 */
	private static CityListActivity open(String from) {
		return start(CityListActivity.class, new Intent().putExtra(Constants.FROM, from));
	}

	/**
	 * Sends only a DOWN event, at the horizontal middle and at the given fraction of the height.
	 * For three equal letters, 2.5/3 falls in the middle of the third.
	 */
	static void touch(View view, float fraction) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f,
				view.getHeight() * fraction, 0));
	}

	@Test
	public void listsServerCitiesUnderLettersAndSideLetterJumpsToSection() {
		locate("39.915,116.404", "北京市");
		CityListActivity chooser = open(GuideMainActivity.class.getSimpleName());
		ListView list = chooser.findViewById(R.id.lv_city);
		waitFor(() -> list.getCount() == 2);
		// Each row shows its letter header above the city name.
		assertEquals("B\n北京市\n", visibleText(list.getChildAt(0)));
		assertEquals("S\n上海市\n", visibleText(list.getChildAt(1)));

		touch(chooser.findViewById(R.id.sidebar), 2.5f / 3); // 定 B S: the S
		// Touching S selects its section, the second row.
		assertEquals(1, list.getSelectedItemPosition());
	}

	@Test
	public void locatedCityWithoutHotelsShowsComingSoonAndOffersNearestCity() {
		locate("39.085,117.199", "天津市");
		CityListActivity chooser = open(GuideMainActivity.class.getSimpleName());
		View located = chooser.findViewById(R.id.ll_yourCity);
		ListView list = chooser.findViewById(R.id.lv_city);
		// The located row waits on a timer, so the clock must move on while waiting.
		runUntil(() -> located.isShown() && list.getCount() == 2);
		assertEquals("天津市\n天津市酒店努力开通中，去下面的城市瞧瞧吧！\n", visibleText(located));

		located.performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// The offer names the city with hotels nearest to the located one.
		assertTrue(shadowOf(offer).getMessage().toString().contains("附近的北京市"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(chooser::isFinishing);
		assertEquals("北京市", SessionManager.getUserLastCity());
		// The stored position is the offered city's rather than the located point.
		assertEquals("39.915,116.404", SessionManager.getUserLastLatlng());
	}

	@Test
	public void failedLocatingOffersRetry() {
		// No location is set, so locating fails and the retry link shows.
		CityListActivity chooser = open(GuideMainActivity.class.getSimpleName());
		TextView retry = chooser.findViewById(R.id.tv_location_redirect);
		runUntil(retry::isShown);
		assertEquals("定位失败\n重新定位\n", visibleText(chooser.findViewById(R.id.rl_location)));

		// Setting a location before the retry makes the second attempt succeed.
		locate("31.230,121.474", "上海市");
		retry.performClick();
		View located = chooser.findViewById(R.id.ll_yourCity);
		runUntil(located::isShown);
		assertEquals("上海市\n", visibleText(located));
	}

	@Test
	public void choosingCityStoresItAndReturnsToHomeThatAskedOrOpensHome() {
		locate("39.930,116.450", "北京市");
		CityListActivity asked = open(NewIndexListActivity.class.getSimpleName());
		ListView list = asked.findViewById(R.id.lv_city);
		waitFor(() -> list.getCount() == 2);
		// Row 1 is the second city in the list, as the first test shows.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("上海市", SessionManager.getUserLastCity());
		// The stored position has no trailing zero, although 31.230 was given to locate.
		assertEquals("31.23,121.474", SessionManager.getUserLastLatlng());
		assertEquals(1, shadowOf(asked).getResultCode()); // the home reloads for it
		assertTrue(asked.isFinishing());

		// first run: the located city, at the user's own point, then the home
		CityListActivity first = open(GuideMainActivity.class.getSimpleName());
		View located = first.findViewById(R.id.ll_yourCity);
		ListView firstList = first.findViewById(R.id.lv_city);
		runUntil(() -> located.isShown() && firstList.getCount() == 2);
		// Choosing the located city stores the user's own point, likewise without trailing zeros.
		located.performClick();
		waitFor(first::isFinishing);
		// Opened from the guide, a choice starts the home rather than returning a result.
		assertEquals(NewIndexListActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("北京市", SessionManager.getUserLastCity());
		assertEquals("39.93,116.45", SessionManager.getUserLastLatlng());
	}
}
