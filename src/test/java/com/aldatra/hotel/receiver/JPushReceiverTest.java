/*
 * Tests the app's reaction to the push service's broadcasts by sending each push action with a
 * message extra: an opened notification must start MainActivity in a new task, while a received
 * message or notification must start nothing.
 */
package com.aldatra.hotel.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.ui.MainActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * Pushes, as the push service broadcasts them to the app.
 */
public class JPushReceiverTest extends AppTest {

	private static void push(String action) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "今晚特价房"));
		waitFor(() -> true);
	}

	@Test
	public void openedNotificationOpensTheHome() {
		push(JPushInterface.ACTION_NOTIFICATION_OPENED);
		Intent opened = nextStarted();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		// The activity is started outside any activity, which Android allows only with
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// no city is chosen yet
		assertFalse(start(MainActivity.class, opened).isFinishing());
	}

	@Test
	public void receivedMessageOrNotificationOpensNothing() {
		push(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		// Neither of the two broadcasts may have started an activity.
		assertNull(nextStarted());
	}
}
