/*
 * Tests the hotel detail screen and the screens it opens, against hotel 101 of the test server and
 * the off-sale hotel 202. open() starts the detail and waits until the bottom bar is shown, which
 * the tests take as the end of the load. The tests cover the data shown and pull refresh, the
 * error view after a failed load, the photo pager, comments, the call dialog, the map and booking.
 * The helpers drive the looper's clock and touches by hand, and a logout after each test drops any
 * token kept in memory.
 */
package com.aldatra.hotel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.aldatra.hotel.AppEnv;
import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.HotelEstimateListViewAdapter;
import com.aldatra.hotel.models.HotelComments;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.ui.HotelMapActivity;
import com.aldatra.hotel.ui.ImageListActivity;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.HotelEstimateActivity;
import com.baidu.mapapi.map.MapView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A hotel's detail against the server: hotel 101 of its data file (如家王府井店: two photos, two
 * rooms, two comments).
 */
public class HotelDetailActivityTest extends AppTest {

	/** SessionManager keeps a token in memory until a logout, also across the tests of this JVM. */
	@After
	public void logOut() {
		SessionManager.logoutUser();
	}

	public static HotelDetailActivity open(int hotelId) {
		HotelDetailActivity detail = start(HotelDetailActivity.class, new Intent().putExtra("intent_hotel_id", hotelId));
		waitFor(() -> detail.findViewById(R.id.ll_bottom).isShown());
		return detail;
	}

	/** The state of a user who chose the city: the city list is loaded and the city saved. */
	public static void chooseCity(String name) {
		// The city list loads asynchronously, so the save waits until the name counts as an open
		// city.
		AppUtils.initCityList();
		waitFor(() -> AppUtils.isOpenCity(name));
		SessionManager.saveUserLastCity(name);
	}

	/** Lets the screen lay itself out (a frame of the looper's clock). */
	static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static void assertShows(View view, String... parts) {
		String shown = visibleText(view);
		for (String part : parts) {
			assertTrue(part + " in\n" + shown, shown.contains(part));
		}
	}

	/** A drag down the pull-to-refresh frame; its scrolls take no time, as the looper's clock stands still. */
	static void pull(PtrFrameLayout frame) {
		// Zero close durations let the header close without an animation that the still clock
		// would never move forward.
		frame.setDurationToClose(0);
		frame.setDurationToCloseHeader(0);
		// All events share one timestamp. The moves go from y=30 to 600 in steps of 30, which
		// gives 20 moves and a 590 px drag down from y=10.
		long t = SystemClock.uptimeMillis();
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 600; y += 30) {
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	@Test
	public void showsTheHotelWithPhotosRoomsAndIntroductionAndRefreshesOnPull() {
		HotelDetailActivity detail = open(101);
		assertShows(detail.getWindow().getDecorView(), "如家快捷酒店(北京王府井店)", "经济型", "北京市东城区王府井大街88号",
				"1 / 2", "大床房", "￥68", "标准间", "￥88", "酒店介绍", "地处王府井商圈，步行至地铁王府井站约5分钟。");

		TextView name = detail.findViewById(R.id.tv_hotel_name);
		// Clearing the name lets the wait below see the refreshed reply write it again.
		name.setText("");
		pull(detail.findViewById(R.id.p2r_layout));
		waitFor(() -> name.getText().toString().equals("如家快捷酒店(北京王府井店)"));
		// the header stays at least ptr's minimum loading time (500 ms), then the reply closes it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(((PtrFrameLayout) detail.findViewById(R.id.p2r_layout)).isRefreshing());
	}

	@Test
	public void aFailedLoadShowsTheErrorViewAndItsClickLoadsAgain() throws Exception {
		// the first load goes to a path the server doesn't serve, as when it can't be reached
		Field baseUrl = AppEnv.class.getField("BASE_URL");
		baseUrl.setAccessible(true);
		AppEnv env = AppUtils.APP_ENV;
		String url = env.BASE_URL;
		HotelDetailActivity detail;
		try {
			// The down/ suffix sends the first load astray. finally restores the URL even if the
			// wait fails, so the retry and later tests use the right address.
			baseUrl.set(env, url + "down/");
			detail = start(HotelDetailActivity.class, new Intent().putExtra("intent_hotel_id", 101));
			waitFor(() -> detail.findViewById(R.id.ll_comm_loading_error).isShown());
		} finally {
			baseUrl.set(env, url);
		}
		// Clicking the error view loads again, now at the restored URL.
		detail.findViewById(R.id.ll_comm_loading_error).performClick();
		waitFor(() -> detail.findViewById(R.id.ll_bottom).isShown());
		assertShows(detail.getWindow().getDecorView(), "如家快捷酒店(北京王府井店)");
	}

	@Test
	public void aPhotoOpensTheFullScreenPagerAtThatPhoto() {
		HotelDetailActivity detail = open(101);
		ViewPager pager = detail.findViewById(R.id.vp_hotel_pics);
		// Lays out first, so the pager has a width to drag by.
		frame();
		pager.beginFakeDrag();
		// A drag to the left by one full width moves to the second photo.
		pager.fakeDragBy(-pager.getWidth());
		pager.endFakeDrag();
		assertEquals("2 / 2", ((TextView) detail.findViewById(R.id.tv_pic_index)).getText().toString());
		View page = null;
		// The page now shown is the child whose left edge equals the pager's scroll offset.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				page = pager.getChildAt(i);
			}
		}
		page.findViewById(R.id.iv_ad_pic_item).performClick();

		Intent intent = nextStarted();
		assertEquals(ImageListActivity.class.getName(), intent.getComponent().getClassName());
		ImageListActivity photos = start(ImageListActivity.class, intent);
		// The full-screen pager starts at index 1, the photo that was tapped.
		assertEquals(1, ((ViewPager) photos.findViewById(R.id.hotel_image_viewpager)).getCurrentItem());
		assertShows(photos.getWindow().getDecorView(), "如家快捷酒店(北京王府井店)", "(2/2)");
	}

	@Test
	public void commentsListWithTheirScores() {
		HotelEstimateActivity comments = start(HotelEstimateActivity.class, new Intent().putExtra("hotelId", "101"));
		ListView list = comments.findViewById(R.id.comments_list);
		// The adapter is set only after the reply, so the wait checks both the adapter and its two
		// rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		frame();
		assertShows(comments.getWindow().getDecorView(), "4.1", "2人点评", "环境:4", "设施:4", "服务:4", "卫生:4",
				"来自小王的点评", "位置方便，房间干净。", "感谢您的入住！", "隔音一般，性价比不错。");

		// a row made for a named comment, used again for a nameless one, drops the name
		List<HotelComments> nameless = HotelEstimateActivity.getComments(comments).getCommentDetail();
		nameless.get(1).setNickName(null);
		HotelEstimateListViewAdapter adapter = new HotelEstimateListViewAdapter(comments, nameless);
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		assertEquals("", ((TextView) row.findViewById(R.id.hotel_estimate_name)).getText().toString());
	}

	@Test
	public void thePhoneButtonOffersToCallTheHotel() {
		HotelDetailActivity detail = open(101);
		detail.findViewById(R.id.rl_hotel_detail_phone).performClick();
		// The call dialog shows the hotel's number, and its positive button starts the dial.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertShows(dialog.getWindow().getDecorView(), "010-65120001");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the looper before reading the intent, in case the dial is started from queued
		// work.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65120001", dial.getDataString());
	}

	@Test
	public void theAddressOpensTheMap() {
		HotelDetailActivity detail = open(101);
		detail.findViewById(R.id.tv_hotel_address).performClick();
		Intent intent = nextStarted();
		assertEquals(HotelMapActivity.class.getName(), intent.getComponent().getClassName());
		// The map receives the coordinates as one 'lat,lng' string. Its target latitude is
		// compared within 1e-6.
		assertEquals("39.9142,116.4109", intent.getStringExtra("intent_hotel_latlng"));
		HotelMapActivity map = start(HotelMapActivity.class, intent);
		assertShows(map.getWindow().getDecorView(), "酒店位置");
		assertEquals(39.9142, ((MapView) map.findViewById(R.id.map)).getMap().getMapStatus().target.latitude, 1e-6);
	}

	@Test
	public void aRoomsBookButtonOpensBookingForAUser() {
		// Logs out first in case a token was left behind, then logs in fresh and saves a city
		// before the detail opens.
		SessionManager.logoutUser();
		logIn("13900080001");
		chooseCity("北京市");
		HotelDetailActivity detail = open(101);
		ViewGroup rooms = detail.findViewById(R.id.lv_rooms);
		rooms.getChildAt(1).findViewById(R.id.btn_room_book).performClick();
		// A one-element array lets the lambda keep the intent it found. The wait retries until the
		// click has started one.
		Intent[] booking = new Intent[1];
		waitFor(() -> (booking[0] = nextStarted()) != null);
		assertEquals(MakeOrderActivity.class.getName(), booking[0].getComponent().getClassName());
		MakeOrderActivity order = start(MakeOrderActivity.class, booking[0]);
		// The booking screen shows the hotel, the second room with its price, and the user's
		// phone.
		assertShows(order.getWindow().getDecorView(), "如家快捷酒店(北京王府井店)", "标准间", "88", "13900080001");
	}

	@Test
	public void aHotelThatIsOffShowsSoAndItsRoomsCannotBeBooked() {
		HotelDetailActivity detail = open(202);
		assertShows(detail.getWindow().getDecorView(), "锦江之星(上海徐家汇店)", "该酒店暂不接受预订", "舒适双床房");
		// Hotel 202 shows three stars, and its first room's book button is disabled.
		assertEquals(3, ((RatingBar) detail.findViewById(R.id.ratingBar)).getNumStars());
		ViewGroup rooms = detail.findViewById(R.id.lv_rooms);
		assertFalse(rooms.getChildAt(0).findViewById(R.id.btn_room_book).isEnabled());
	}
}
