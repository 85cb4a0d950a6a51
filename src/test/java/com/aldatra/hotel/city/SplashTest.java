/*
 * Tests where the splash screen leads, and its update prompt, against the test server. With no
 * saved city the splash starts the city chooser and passes its own class name as the FROM extra.
 * With a saved city it starts the main screen. A newer server version brings an update dialog at
 * once. Accepting it starts a view of the apk, and declining an optional update goes on. A forced
 * update lets no next screen start until the user exits. The finally blocks reset the server's
 * newest version so the 9.9.0 setting does not reach other tests.
 */
package com.aldatra.hotel.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.ui.SplashActivity;
import com.aldatra.hotel.utils.Constants;

/**
 * The splash (ui.SplashActivity): the server's picture and version, then the
 * chooser or the main screen.
 */
public class SplashTest extends CityTest {

	@Test
	public void showsServerSplashImageThenChooserOrMainScreen() {
		SplashActivity splash = start(SplashActivity.class, new Intent());
		ImageView image = splash.findViewById(R.id.iv_bg_netsplash);
		// Waits for both the server's image to be set and the splash to finish.
		runUntil(() -> image.getDrawable() != null && splash.isFinishing());
		Intent next = nextStarted();
		assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
		// The chooser is told it was opened from the splash through this extra.
		assertEquals(SplashActivity.class.getSimpleName(), next.getStringExtra(Constants.FROM));

		// With a city saved, a second splash skips the chooser.
		chooseCity("北京市", "39.915,116.404");
		SplashActivity again = start(SplashActivity.class, new Intent());
		runUntil(again::isFinishing);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void newerVersionOnServerPromptsUpdate() {
		server.setNewestVersion("9.9.0", "修复已知问题", false);
		try {
			SplashActivity splash = start(SplashActivity.class, new Intent());
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // at once, not after the splash time
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog's text starts with the prompt line, followed by the server's notes.
			assertTrue(visibleText(prompt.getWindow().getDecorView()).startsWith("发现新版本，是否更新？\n修复已知问题\n"));
			prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(splash::isFinishing);
			Intent download = nextStarted();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			// The download is an ACTION_VIEW intent whose data ends with the version's apk name.
			assertTrue(download.getDataString().endsWith("9.9.0.apk"));
		} finally {
			server.setNewestVersion("2.1.0", "1. 新增限时秒杀せ2. 优惠券可在线抵扣せ3. 修复已知问题", false);
		}
	}

	@Test
	public void declinedUpdateGoesOnUnlessForced() {
		try {
			server.setNewestVersion("9.9.0", "", false);
			SplashActivity later = start(SplashActivity.class, new Intent());
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
			optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 以后再说
			runUntil(later::isFinishing);
			assertEquals(CityListActivity.class.getName(), nextStarted().getComponent().getClassName());

			server.setNewestVersion("9.9.0", "", true);
			// The start is taken by the wall clock, because the splash's 3 s wait runs on that
			// clock and not on the looper.
			long started = System.currentTimeMillis();
			ActivityController<SplashActivity> forced = Robolectric.buildActivity(SplashActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
			// The forced prompt is the newest dialog that is not the declined one.
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != optional);
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本，需更新后才能继续使用\n退出\n立即更新\n", visibleText(prompt.getWindow().getDecorView()));
			// left open past the splash's own wait (3 s, by the wall clock) and its 10 s fallback
			waitFor(() -> System.currentTimeMillis() - started > 3000);
			// Then 15 s of looper time, more than the 10 s fallback, so both waits have run out.
			// Even so, no next screen may have started.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
			assertNull(nextStarted());
			// The negative button of the forced prompt is 退出. It finishes the splash, and even
			// after destroy nothing is started.
			prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			waitFor(forced.get()::isFinishing);
			forced.pause().stop().destroy();
			assertNull(nextStarted());
		} finally {
			server.setNewestVersion("2.1.0", "1. 新增限时秒杀せ2. 优惠券可在线抵扣せ3. 修复已知问题", false);
		}
	}
}
