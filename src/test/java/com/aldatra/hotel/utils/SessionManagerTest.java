package com.aldatra.hotel.utils;

import com.aldatra.hotel.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.models.SearchItem;
import com.aldatra.hotel.models.UserInfo;

/**
 * The session and the local caches, kept across a restart of the app.
 */
public class SessionManagerTest extends AppTest {

	private static void restart() {
		AppUtils.clear();
		SessionManager.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void loginAndChosenCitySurviveARestart() {
		SessionManager.saveCityListToLocal("{\"result\":1,\"cities\":[{\"id\":1,\"name\":\"北京\",\"spell\":\"beijing\",\"location\":\"39.9,116.4\",\"hasHotel\":1},"
				+ "{\"id\":2,\"name\":\"上海\",\"spell\":\"shanghai\",\"location\":\"31.2,121.5\",\"hasHotel\":1}]}");
		SessionManager.saveUserLastCity("上海");
		SessionManager.createSession("token-1", 1);
		SessionManager.saveUserNameAndCellPhone("小王", "13800000000");

		restart();

		assertTrue(SessionManager.isUserLogin());
		assertEquals("token-1", SessionManager.getUserAccessToken());
		assertEquals("13800000000", SessionManager.getUserDetails().getCellphone());
		assertEquals(2, SessionManager.getCurrentCity().id);
		assertEquals(2, AppUtils.getCurentCityId());
		assertTrue(SessionManager.isReady());

		SessionManager.logoutUser();
		restart();
		assertFalse(SessionManager.isUserLogin());
	}

	@Test
	public void aLostTokenIsRestoredFromTheSavedUserInfo() throws Exception {
		UserInfo user = new UserInfo();
		user.setAccessToken("token-2");
		user.setCellPhone("13900000000");
		SessionManager.writeObject(user);
		SessionManager.getEditor().remove(SessionManager.SP_KEY_ACCESS_TOKEN).commit();

		assertTrue(SessionManager.isUserLogin());
		assertEquals("token-2", SessionManager.getPreferences().getString(SessionManager.SP_KEY_ACCESS_TOKEN, null));

		// a file that no longer reads as a UserInfo restores nothing
		SessionManager.getEditor().remove(SessionManager.SP_KEY_ACCESS_TOKEN).commit();
		Files.write(new File(AppUtils.getAppTempFile(), "userInfo").toPath(), "not a user".getBytes());
		assertFalse(SessionManager.isUserLogin());
	}

	@Test
	public void couponsAreReplacedOnEachSyncAndCountedByStatus() {
		List<Coupon> coupons = new ArrayList<Coupon>();
		for (int status = 1; status <= 3; status++) {
			Coupon coupon = new Coupon();
			coupon.setStatus(status);
			coupon.setLinkUserActivityId(10 + status);
			coupon.setDescription("满100减" + status);
			coupons.add(coupon);
		}
		assertTrue(SessionManager.saveCouponsToSqlite(coupons));
		assertTrue(SessionManager.saveCouponsToSqlite(coupons));

		assertEquals(3, SessionManager.getCouponsCount());
		assertEquals(1, SessionManager.queryUnUsedCoupons().size());
		SessionManager.useCouponById("11");
		assertEquals(0, SessionManager.queryUnUsedCoupons().size());
	}

	@Test
	public void searchHistoryKeepsThreeKeysAndRefreshesARepeatedOne() {
		for (String key : new String[] { "西单", "国贸", "望京" }) {
			assertTrue(SessionManager.saveSearchKey(new SearchItem("北京", key)));
		}
		assertTrue(SessionManager.saveSearchKey(new SearchItem("北京", "西单'; DROP TABLE SearchItem; --")));
		assertTrue(SessionManager.saveSearchKey(new SearchItem("北京", "国贸")));

		List<SearchItem> keys = SessionManager.querySearchKey();
		assertEquals(3, keys.size());
		assertEquals("国贸", keys.get(0).getKey());
		List<String> names = new ArrayList<String>();
		for (SearchItem item : keys) {
			names.add(item.getKey());
		}
		assertFalse(names.contains("西单"));
		assertNull(SessionManager.getCurrentCity());
	}
}
