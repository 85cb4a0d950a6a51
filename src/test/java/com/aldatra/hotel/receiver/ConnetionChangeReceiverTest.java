/*
 * Tests that connectivity changes, as broadcast by the system, reach the screens. network() sets
 * the active network that Robolectric's ConnectivityManager reports and then sends
 * CONNECTIVITY_ACTION, so the receiver sees both the state and the announcement. The home, opened
 * offline, must reload its hotels once the network returns, and listeners in the receiver's static
 * register must each hear every change until they unregister.
 */
package com.aldatra.hotel.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * Losing and regaining the network, as the system announces it, reaches the screens that listen.
 */
public class ConnetionChangeReceiverTest extends AppTest {

	/** Sets the network the system reports and announces the change. */
	private static void network(boolean connected) {
		Context app = RuntimeEnvironment.getApplication();
		// Connected means an active Wi-Fi network in the CONNECTED state; disconnected means no
		// active network at all.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> true);
	}

	@Test
	public void homeReloadsItsHotelsWhenTheNetworkComesBack() {
		// The network is dropped before the home starts, so its first load fails and the failure
		// text shows.
		network(false);
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		View root = home.getWindow().getDecorView();
		assertTrue(visibleText(root).contains("网络连接失败"));

		network(true);
		// No retry is tapped: the broadcast alone must bring the hotels.
		waitFor(() -> visibleText(root).contains("北京东方饭店"));
	}

	/** Screens listen through the receiver's register, each in its own slot. */
	@Test
	public void registeredScreenHearsLossAndReturnUntilItUnregisters() {
		StringBuilder heard = new StringBuilder();
		ConnetionChangeReceiver.ConnectionListener screen = new ConnetionChangeReceiver.ConnectionListener() {
			@Override
			public void onNetworkAvailable() {
				heard.append("on ");
			}

			@Override
			public void onNetworkUnavailable() {
				heard.append("off ");
			}
		};
		StringBuilder heardByOther = new StringBuilder();
		ConnetionChangeReceiver.ConnectionListener otherScreen = new ConnetionChangeReceiver.ConnectionListener() {
			@Override
			public void onNetworkAvailable() {
				heardByOther.append("on ");
			}

			@Override
			public void onNetworkUnavailable() {
				heardByOther.append("off ");
			}
		};
		// Traced: both hear off and on; then only the first unregisters, so the last off reaches
		// only the second, giving "off on " and "off on off ".
		ConnetionChangeReceiver.registerListener(screen);
		ConnetionChangeReceiver.registerListener(otherScreen);
		network(false);
		network(true);
		ConnetionChangeReceiver.unregisterListener(screen);
		network(false);
		assertEquals("off on ", heard.toString());
		assertEquals("off on off ", heardByOther.toString());
		// The register is static, so the second listener is removed as well, to keep it from
		// hearing later tests' changes.
		ConnetionChangeReceiver.unregisterListener(otherScreen);
	}
}
