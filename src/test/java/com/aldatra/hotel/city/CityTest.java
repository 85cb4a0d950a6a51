package com.aldatra.hotel.city;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;

/**
 * Helpers of the city tests: the location stand-in's setting, the app's clock (the chooser and the
 * splash wait on timers), and a city chosen as the chooser would leave it.
 */
public abstract class CityTest extends AppTest {

	/**
	 * System properties live for the whole JVM, so a location set here would reach later tests if
	 * clearLocation didn't run after each one.
	 */
	static void locate(String latlng, String city) {
		System.setProperty("stub.location.latlng", latlng);
		System.setProperty("stub.location.city", city);
	}

	/**
	 * Runs after every test of every subclass, including a failed one, so no test inherits a
	 * location.
	 */
	@After
	public void clearLocation() {
		System.clearProperty("stub.location.latlng");
		System.clearProperty("stub.location.city");
	}

	/** Like waitFor, but the app's clock also moves on (100 ms a step), so its timers fire. */
	static void runUntil(BooleanSupplier condition) {
		waitFor(() -> {
			// Each poll moves the main looper's clock 100 ms before checking, so a 3 s timer has
			// fired after about 30 polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	/** The server's cities loaded and the city chosen, as the chooser leaves them. */
	static void chooseCity(String name, String latlng) {
		// The list loads asynchronously; waiting for the city to be open keeps the saves below
		// from running against a half-loaded list.
		AppUtils.initCityList();
		waitFor(() -> AppUtils.isOpenCity(name));
		SessionManager.saveUserLastCity(name);
		SessionManager.saveUserLastLatlng(latlng);
	}
}
