/*
 * Drives the hotel list screen under Robolectric against the 西宁 hotels that chooseOwnCity seeds on
 * the server, and reads what the list shows from its adapter. names and hotels turn the adapter's
 * hotels and the expected numbers into the same space-joined string, so each check compares a
 * whole ordered list. waitFor polls until the asynchronous loads match. choose and pick open a
 * filter header's panel, tap the named Item and idle the main looper so the delayed reload runs.
 * Each test saves its city and location before it opens the screen.
 */
package com.aldatra.hotel.hotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.HotelListFragment;
import com.aldatra.hotel.models.Item;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.ui.AdHotelListActivity;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.ui.HotelListActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The hotel list: the city's hotels page by page, a keyword search, the filter panels, a hotel's
 * detail.
 */
public class HotelListTest extends XiningHotelsTest {

	@Test
	public void listShowsTheCitysHotelsPagesOnScrollAndRefreshesOnPull() {
		chooseOwnCity();
		HotelListFragment list = list(open(new Intent()));
		// The first page holds ten of the eleven seeded hotels, so hotel 11 waits for the next
		// page.
		waitFor(() -> names(list).equals(hotels(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)));

		// Selecting the last row scrolls to the end of the list, which asks for page two, so the
		// list grows to all eleven.
		list.listView.setSelection(list.listView.getAdapter().getCount() - 1);
		waitFor(() -> names(list).equals(hotels(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)));

		list.listView.setSelection(0);
		// A pull at the top reloads from page one, so the list drops back to ten hotels instead of
		// keeping eleven.
		pull(list.refreshLayout);
		waitFor(() -> names(list).equals(hotels(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)));
	}

	@Test
	public void aKeywordSearchListsTheMatchingHotelsAndAnEmptyResultShowsNoData() {
		chooseOwnCity();
		// A platform search intent starts the screen with the keyword; 酒店0 matches 西宁酒店01 to 09
		// but not 10 or 11, whose names go on with 1.
		ActivityController<HotelListActivity> screen = Robolectric.buildActivity(HotelListActivity.class, search("酒店0")).setup();
		HotelListFragment list = list(screen.get());
		waitFor(() -> names(list).equals(hotels(1, 2, 3, 4, 5, 6, 7, 8, 9)));
		assertEquals("酒店0", list.searchTitleView.getText().toString());

		// The list's search field opens the search with the keyword; a search submitted there
		// comes back to the list (the platform's search intent).
		list.searchTitleView.performClick();
		SearchView field = (SearchView) ShadowDialog.getLatestDialog().findViewById(R.id.search_searchView);
		assertEquals("酒店0", field.getQuery().toString());
		// newIntent delivers a second search to the same activity, and idling the looper runs what
		// it posts; the fragment is looked up again rather than reused.
		screen.newIntent(search("没有这家"));
		shadowOf(Looper.getMainLooper()).idle();
		HotelListFragment empty = list(screen.get());
		// A keyword that matches nothing leaves the list empty and shows the no-data message in
		// its place.
		waitFor(() -> empty.noDataMessageView.isShown());
		assertEquals("暂无符合条件的酒店", empty.noDataMessageView.getText().toString());
		assertEquals("没有这家", empty.searchTitleView.getText().toString());
	}

	@Test
	public void theStarSortAndLocationPanelsFilterAndOrderTheList() {
		chooseOwnCity();
		HotelListFragment list = list(open(new Intent()));
		waitFor(() -> names(list).startsWith(hotel(1)));

		// 经济型 keeps the odd hotels, which the seed marks A; the even ones are C.
		choose(list, R.id.rl_hotel_list_star, "经济型");
		waitFor(() -> names(list).equals(hotels(1, 3, 5, 7, 9, 11)));

		// Prices are 300 - 20n yuan, so hotel 11 costs 80 and hotel 1 costs 280; low to high
		// reverses the odd list.
		choose(list, R.id.rl_hotel_list_sort, "价格 由低到高");
		waitFor(() -> names(list).equals(hotels(11, 9, 7, 5, 3, 1)));

		// Hotels stand n × 0.004° north of the centre, about 445 m apart: hotel 1 is about 445 m
		// away and hotel 3 about 1335 m, so 1 km keeps only hotel 1.
		choose(list, R.id.rl_hotel_list_location, "1公里");
		waitFor(() -> names(list).equals(hotels(1)));
		// Each header shows its chosen option, and all three filters stay applied together.
		assertEquals("经济型 价格 由低到高 1公里", label(list, R.id.rl_hotel_list_star) + " "
				+ label(list, R.id.rl_hotel_list_sort) + " " + label(list, R.id.rl_hotel_list_location));
	}

	@Test
	public void aBusinessCircleOnTheLocationPanelsSecondPageListsTheHotelsAroundIt() {
		// chooseOwnCity does not seed 北京市, so its hotels and areas come from the server's own
		// data.
		chooseCity("北京市");
		HotelListFragment list = list(open(new Intent()));
		waitFor(() -> names(list).contains("北京东方饭店"));
		// The location panel's second tab lists districts; a district and then a business circle
		// in it narrow the list to the circle's hotels.
		list.getView().findViewById(R.id.rl_hotel_list_location).performClick();
		((ListView) list.getView().findViewById(R.id.trip_lv_tab)).performItemClick(null, 1, 1);
		pick((ListView) list.getView().findViewById(R.id.listview), "东城区");
		pick((ListView) list.getView().findViewById(R.id.placeContent2), "王府井");
		waitFor(() -> names(list).startsWith("如家快捷酒店(北京王府井店) 北京东方饭店"));
		// Hotels elsewhere in the city must be gone; on failure the message is the whole list.
		assertTrue(names(list), !names(list).contains("汉庭") && !names(list).contains("7天"));
		assertEquals("王府井", label(list, R.id.rl_hotel_list_location));
	}

	@Test
	public void aHotelOpensItsDetail() {
		chooseOwnCity();
		HotelListFragment list = list(open(new Intent()));
		waitFor(() -> names(list).startsWith(hotel(1)));
		// The first row, position 0, is hotel 1, whose id the seed kept in firstHotelId.
		list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
		Intent detail = nextStarted();
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(firstHotelId, detail.getIntExtra("intent_hotel_id", 0));
	}

	@Test
	public void aCampaignListShowsItsHotels() {
		// The banner of the campaign 限时秒杀 (action code 1: 如家王府井 and 东方饭店 at flash-sale prices).
		AdHotelListActivity activity = start(AdHotelListActivity.class, new Intent()
				.putExtra("intent_action_name", "限时秒杀").putExtra("intent_action_code", "1"));
		// Waits until the load puts 北京东方饭店 on screen before reading the whole text.
		waitFor(() -> visibleText(activity.getWindow().getDecorView()).contains("北京东方饭店"));
		String shown = visibleText(activity.getWindow().getDecorView());
		// The title heads the text, and the hotel's name and a price of 38 each stand on a line of
		// their own.
		assertTrue(shown, shown.startsWith("限时秒杀\n") && shown.contains("如家快捷酒店(北京王府井店)\n") && shown.contains("38\n"));
	}

	@Test
	public void aReplyReachesAHandlerThatNothingElseHolds() throws Exception {
		AtomicBoolean arrived = new AtomicBoolean();
		// The anonymous handler is referenced only by the request in flight, so the reply reaches
		// it only if that request keeps it reachable.
		DataAcquire.getHotels(1, null, 1, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				arrived.set(true);
			}
		});
		// Twenty rounds of a 100 ms sleep and a garbage collection, about two seconds, give a
		// weakly held handler every chance to be collected before the reply is awaited.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			System.gc();
		}
		waitFor(arrived::get);
	}

	static HotelListActivity open(Intent intent) {
		// Puts the instrumentation in touch mode before the activity starts.
		new Instrumentation().setInTouchMode(true);
		return start(HotelListActivity.class, intent);
	}

	static Intent search(String keyword) {
		return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, keyword);
	}

	static HotelListFragment list(HotelListActivity activity) {
		// The list page's map button can swap the map fragment into fragment_content, so this cast
		// holds only while the list is shown.
		return (HotelListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** The names of the hotels in the list, in order. */
	static String names(HotelListFragment list) {
		StringBuilder names = new StringBuilder();
		// Rows whose item is null are skipped, so only hotels count; names are joined with a
		// single space.
		for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
			Object item = list.listView.getAdapter().getItem(i);
			if (item != null) {
				names.append(names.length() > 0 ? " " : "").append(((NewHotel) item).name);
			}
		}
		return names.toString();
	}

	static String hotels(int... numbers) {
		StringBuilder names = new StringBuilder();
		for (int n : numbers) {
			// hotel pads to two digits, so hotels(1, 11) gives "西宁酒店01 西宁酒店11".
			names.append(names.length() > 0 ? " " : "").append(hotel(n));
		}
		return names.toString();
	}

	static String label(HotelListFragment list, int header) {
		// trim strips the whitespace and line ends around the header's text, so labels join with
		// single spaces.
		return visibleText(list.getView().findViewById(header)).trim();
	}

	/** Opens the header's panel and taps the choice. */
	static void choose(HotelListFragment list, int header, String choice) {
		list.getView().findViewById(header).performClick();
		// Every header's panel shows its options in the same list view, R.id.listview.
		pick((ListView) list.getView().findViewById(R.id.listview), choice);
	}

	/** Taps the choice in a list of the panel. */
	static void pick(ListView choices, String choice) {
		// Fails at once if the header did not open its panel.
		assertTrue(choices.isShown());
		for (int i = 0; i < choices.getAdapter().getCount(); i++) {
			// Options are Items matched on their exact name; the first match is tapped.
			if (choice.equals(((Item) choices.getAdapter().getItem(i)).name)) {
				choices.performItemClick(null, i, i);
				// A chosen filter reloads the list a moment after the panel closes.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return;
			}
		}
		// No option with that name fails the test and names the missing choice.
		throw new AssertionError("no choice " + choice);
	}

	/** A finger drags the list down from its top and lets go. */
	static void pull(PtrFrameLayout view) {
		// The header's scroll animations would post themselves without end under the test's
		// clock: they end at once, as with animations off on a device.
		view.setDurationToClose(0);
		view.setDurationToCloseHeader(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The drag runs from y 10 to y 410 in 20-pixel moves, far enough down to release into a
		// refresh.
		dragDown(view, 400);
	}
}
