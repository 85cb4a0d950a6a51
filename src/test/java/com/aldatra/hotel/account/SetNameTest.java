/*
 * Changes the user's name through SetNameActivity. It checks that the new name reached both the
 * server's user info and the locally stored user details after the save closed the screen.
 */
package com.aldatra.hotel.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.SetNameActivity;

public class SetNameTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	@Test
	public void theNameIsChangedOnTheServer() {
		String token = logIn("13912000031");
		SetNameActivity screen = start(SetNameActivity.class, new Intent());
		((EditText) screen.findViewById(R.id.name_edit)).setText("王五");
		screen.findViewById(R.id.save).performClick();
		// The save goes to the server asynchronously; the screen closing is what the test waits
		// for before reading back.
		waitFor(screen::isFinishing);
		assertEquals("王五", post("v1/user/getUserInfo", "access_token", token).optString("user_name"));
		assertEquals("王五", SessionManager.getUserDetails().getUserName());
	}
}
