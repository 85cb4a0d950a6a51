/*
 * Checks the two older city screens against the server's city list, after Beijing is saved as the
 * user's city. The letter list is driven through its side index. A row is then chosen, and the
 * saved city, coordinates, result code and removal of the letter overlay are checked. The debug
 * switcher is searched for Shanghai's row and its choice is checked the same way, together with
 * its toast.
 */
package com.aldatra.hotel.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.ChangeCityActivity;
import com.aldatra.hotel.views.CityListActivity;

/**
 * The older city screens: the letter list (views.CityListActivity) and the debug city switcher
 * (views.ChangeCityActivity), both over the server's city list.
 */
public class OldCityScreensTest extends CityTest {

	@Test
	public void letterListJumpsToLetterAndChoosesCity() {
		chooseCity("北京市", "39.915,116.404");
		// Built with a controller so the test can destroy the screen at the end and watch its
		// overlay go.
		ActivityController<CityListActivity> controller = Robolectric.buildActivity(CityListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class)).setup();
		CityListActivity screen = controller.get();
		ListView list = screen.findViewById(R.id.city_list);
		assertEquals("B\n北京市\n", visibleText(list.getChildAt(0)));
		assertEquals(3, list.getCount()); // 上海市, 天津市 under S and T

		// 20.5/27 is the middle of entry 20 when counting from 0, with '#' as 0 and A as 1, so T
		// is 20.
		CityChooserTest.touch(screen.findViewById(R.id.cityLetterListView), 20.5f / 27); // # A..Z: the T
		assertEquals(2, list.getSelectedItemPosition());
		View overlay = CityListActivity.getOverlay(screen);
		assertEquals("T\n", visibleText(overlay));

		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("天津市", SessionManager.getUserLastCity());
		assertEquals("39.085,117.199", SessionManager.getUserLastLatlng());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		controller.pause().stop().destroy();
		// The overlay must be detached from its window once the activity is destroyed.
		waitFor(() -> !overlay.isAttachedToWindow());
	}

	@Test
	public void debugSwitcherSavesItsCity() {
		chooseCity("北京市", "39.915,116.404");
		ChangeCityActivity switcher = start(ChangeCityActivity.class, new Intent());
		ListView list = switcher.findViewById(R.id.diaLvCity);
		// The loop searches for Shanghai's row instead of assuming its index.
		int row = 0;
		while (!visibleText(list.getChildAt(row)).contains("上海市")) {
			row++;
		}
		list.performItemClick(list.getChildAt(row), row, row);
		assertEquals("上海市", SessionManager.getUserLastCity());
		assertEquals("31.230,121.474", SessionManager.getUserLastLatlng());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已切换到上海市"));
		assertTrue(switcher.isFinishing());
	}
}
