package com.aldatra.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.utils.SessionManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;

import stubserver.HotelServer;

/**
 * Base of the app's tests: the app runs against the server's replacement, started once in each
 * sandbox on a free port before its first application is created (the base URL is read once). The
 * server keeps its state for the whole run, so each test uses its own phone numbers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static HotelServer server;

	@BeforeClass
	public static void startServer() {
		// The server is static, so every test class in the same sandbox shares it.
		if (server == null) {
			server = HotelServer.start();
			// This is set before the first application is created, because the app reads the base
			// URL only once.
			System.setProperty("hotel.base_url", server.baseUrl());
		}
	}

	/**
	 * A test of another graphics mode runs in a sandbox of its own, with its own server: the
	 * stand-ins that read the base URL at each call ask this test's.
	 */
	@Before
	public void pointAtServer() {
		// Set again before every test, since another sandbox may have changed this property.
		System.setProperty("hotel.base_url", server.baseUrl());
	}

	/**
	 * Replies to a finished test's requests don't reach the next test's screens, and its images
	 * don't stand in the next test's memory cache as if already loaded.
	 */
	@After
	public void cancelRequests() {
		if (UILApplication.requestQueue != null) {
			UILApplication.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					// Every pending request is cancelled, whatever its tag.
					return true;
				}
			});
		}
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Runs the main looper until the condition holds, letting replies from the server arrive.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		// Waiting is limited to 30 s of real time, not looper time.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// idle runs only the tasks that are due now. It does not move the clock.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The sleep gives replies on background threads time to be posted.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Starts a screen as the app does and brings it to the front.
	 */
	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * The next screen the app asked to start, or null.
	 */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The text a user sees in the view and its children, one line per text (an empty field shows
	 * its hint in brackets).
	 */
	public static String visibleText(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		// Hidden views and all their children are skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// An empty EditText with a hint shows "[hint]". An empty TextView adds nothing.
			CharSequence shown = textView.getText().length() > 0 ? textView.getText()
					: view instanceof EditText && textView.getHint() != null ? "[" + textView.getHint() + "]" : "";
			if (shown.length() > 0) {
				// Newlines inside a text are replaced, so each view gives exactly one line.
				text.append(shown.toString().replace('\n', ' ')).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), text);
			}
		}
	}

	/**
	 * Registers (or logs in) the phone's user on the server by its verify code, as the app's login
	 * does, and keeps the session in the app. Returns the access token.
	 */
	protected static String logIn(String phone) {
		post("v1/verifyCode/createVerifyCode", "cellphone", phone, "userStatus", "2");
		JSONObject reply = post("v1/regist/verifyCodeRegister", "cellphone", phone, "verify_code", server.verifyCode(phone));
		String token = reply.optString("accessToken");
		SessionManager.createSession(token, reply.optInt("userStatus"));
		// The user name is left null, and only the phone number is saved.
		SessionManager.saveUserNameAndCellPhone(null, phone);
		return token;
	}

	/**
	 * A form post to the server, for setting up what a test needs; the reply as JSON.
	 */
	protected static JSONObject post(String path, String... keysAndValues) {
		try {
			StringBuilder form = new StringBuilder();
			// Keys and values alternate. An odd count throws, and the catch below turns that into
			// an AssertionError.
			for (int i = 0; i < keysAndValues.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
						.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
			}
			// The path is appended to baseUrl as it is, so it takes no leading slash.
			HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws on an HTTP error status, which fails the test.
			try (InputStream in = connection.getInputStream()) {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
