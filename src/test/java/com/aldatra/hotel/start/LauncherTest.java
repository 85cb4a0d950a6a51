package com.aldatra.hotel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.services.DownLoadUpdateApkService;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.AdvertisementActivity;
import com.aldatra.hotel.views.GuideMainActivity;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.WelcomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The launcher: its version check with the server, the first run's guide, a returning user's home.
 */
public class LauncherTest extends AppTest {

	@Test
	public void aNewerVersionOnTheServerIsOfferedAndItsApkDownloaded() {
		JSONObject shipped = post("v1/passport/welcome", "app_version", "0").optJSONObject("version");
		server.setNewestVersion("9.9.0", "新版本", false);
		try {
			int cityId = returningUser().id;
			launch();
			Dialog dialog = shownDialog();
			assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("发现新版本，是否下载立即升级？"));
			click(dialog.getWindow().getDecorView(), "立即升级");

			Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			DownLoadUpdateApkService service = Robolectric.buildService(DownLoadUpdateApkService.class, download)
					.create().startCommand(0, 1).get();
			DownloadManager manager = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
			assertEquals(server.baseUrl() + "apk/hotel-9.9.0.apk", shadowOf(shadowOf(manager)
					.getRequest(DownLoadUpdateApkService.getDownloadId(service))).getUri().toString());
			// The download leaves the chosen city alone, and the app goes on.
			assertEquals(cityId, AppUtils.getCurentCityId());
			started();
		} finally {
			server.setNewestVersion(shipped.optString("version"), shipped.optString("description"), shipped.optBoolean("isforceupdate"));
		}
	}

	@Test
	public void aForcedUpdateLeavesOnlyUpgradingOrLeaving() {
		JSONObject shipped = post("v1/passport/welcome", "app_version", "0").optJSONObject("version");
		server.setNewestVersion("9.9.1", "必须升级", true);
		try {
			returningUser();
			WelcomeActivity welcome = launch();
			Dialog dialog = shownDialog();
			assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("当前版过低，请升级到最新版本"));
			click(dialog.getWindow().getDecorView(), "退出应用");
			assertTrue(welcome.isFinishing());
			assertNull(nextStarted());
		} finally {
			server.setNewestVersion(shipped.optString("version"), shipped.optString("description"), shipped.optBoolean("isforceupdate"));
		}
	}

	@Test
	public void aFirstRunShowsTheGuideWhoseLastPageOpensTheCityChooser() {
		// A new install has no launch ad: the loads that earlier tests left running are stopped.
		ImageLoader.getInstance().stop();
		launch();
		Intent next = started();
		assertEquals(GuideMainActivity.class.getName(), next.getComponent().getClassName());
		GuideMainActivity guide = start(GuideMainActivity.class, next);
		assertTrue(visibleText(guide.getWindow().getDecorView()).contains("按小时订酒店"));

		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		pager.setCurrentItem(3);
		waitFor(() -> pager.findViewById(R.id.img_enterapp) != null);
		pager.findViewById(R.id.img_enterapp).performClick();

		next = started();
		assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(GuideMainActivity.class.getSimpleName(), next.getStringExtra("from"));
		assertTrue(guide.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aStoredCityOpensTheHomeAfterTheSavedLaunchAd() {
		returningUser();
		launch();
		// The first start saves the server's launch ad; the next one shows it before the home.
		waitFor(() -> SessionManager.getPreferences().getString(WelcomeActivity.getAdKey(), null) != null);
		assertEquals(NewIndexListActivity.class.getName(), started().getComponent().getClassName());
		launch();
		Intent next = started();
		assertEquals(AdvertisementActivity.class.getName(), next.getComponent().getClassName());
		AdvertisementActivity advert = start(AdvertisementActivity.class, next);
		Drawable shown = advert.getWindow().getDecorView().getBackground();
		assertTrue(shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(NewIndexListActivity.class.getName(), started().getComponent().getClassName());
	}

	/** The guide has been seen and the first city of the server's list chosen. */
	static City returningUser() {
		SessionManager.increaseOpenAppCount();
		AppUtils.clear();
		AppUtils.initCityList();
		waitFor(() -> !AppUtils.getCityList().isEmpty());
		City city = AppUtils.getCityList().stream().filter(c -> c.id == 1).findFirst().get();
		SessionManager.saveUserLastCity(city.name);
		SessionManager.saveUserLastLatlng(city.latlng);
		return city;
	}

	/** Starts the launcher as the system does and lets its splash time pass. */
	private static WelcomeActivity launch() {
		WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return welcome;
	}

	static Intent started() {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	private static Dialog shownDialog() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the shown text: the view with this text, or the nearest one around it that takes taps. */
	static boolean click(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
				view = (View) view.getParent();
			}
			view.performClick();
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
