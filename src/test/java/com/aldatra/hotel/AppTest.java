package com.aldatra.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.HotelServer;

/**
 * Base of the app's tests: the app runs against the server's replacement, started once on a free
 * port before the first application is created (the base URL is read once).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static HotelServer server;

	@BeforeClass
	public static void startServer() {
		if (server == null) {
			server = HotelServer.start();
			System.setProperty("hotel.base_url", server.baseUrl());
		}
	}

	/**
	 * Runs the main looper until the condition holds, letting replies from the server arrive.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
