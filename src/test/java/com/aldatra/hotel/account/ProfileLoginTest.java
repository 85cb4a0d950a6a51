/*
 * Logs in through the SMS login page of the ui package. It enters a phone number, requests a code,
 * and types in the code the test server issued for that number. It then submits and checks that
 * SessionManager holds a logged-in user with that phone and no password.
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
import com.aldatra.hotel.ui.RegisterActivity;
import com.aldatra.hotel.utils.SessionManager;

public class ProfileLoginTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	@Test
	public void theSmsLoginPageLogsIn() {
		String phone = "13912000041";
		RegisterActivity screen = start(RegisterActivity.class, new Intent());
		((EditText) screen.findViewById(R.id.et_cellphone)).setText(phone);
		screen.findViewById(R.id.btn_get_verify_code).performClick();
		// The code button stops being clickable once the request has gone out, which is when the
		// server's code can be read.
		waitFor(() -> !screen.findViewById(R.id.btn_get_verify_code).isClickable());
		((EditText) screen.findViewById(R.id.et_verify_code)).setText(server.verifyCode(phone));
		// Submit must already be enabled with both fields filled, before any click.
		assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor(screen::isFinishing);
		assertTrue(SessionManager.isUserLogin());
		assertEquals(phone, SessionManager.getUserDetails().getCellphone());
		assertFalse(SessionManager.getUserDetails().isSetPassword());
	}
}
