/*
 * Covers the registration screen of the views package. A new user logs in by SMS code and is
 * returned to the home with the user page as its target. Once destroyed, the screen leaves no
 * observer on the SMS content URI. A malformed phone, too many recent requests and a wrong code
 * are each refused. Each test starts and ends logged out because SessionManager state is shared.
 */
package com.aldatra.hotel.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.component.dialog.CustomDialog;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewUserInfoFragment;
import com.aldatra.hotel.views.RegisterActivity;

public class RegisterTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	@Test
	public void aNewUserLogsInByTheVerifyCode() {
		String phone = "13912000001";
		// The FROM extra names the user page, and the login passes it on to the home as
		// TO_MAINACTIVITY_FROM, checked at the end.
		RegisterActivity screen = start(RegisterActivity.class,
				new Intent().putExtra(Constants.FROM, NewUserInfoFragment.class.getSimpleName()));
		((EditText) screen.findViewById(R.id.phone_input)).setText(phone);
		screen.findViewById(R.id.get_verify_code).performClick();
		waitFor(() -> !screen.findViewById(R.id.get_verify_code).isClickable());
		((EditText) screen.findViewById(R.id.code_input)).setText(server.verifyCode(phone));
		screen.findViewById(R.id.login_image_button).performClick();
		waitFor(screen::isFinishing);
		assertTrue(SessionManager.isUserLogin());
		assertEquals(phone, SessionManager.getUserDetails().getCellphone());
		assertFalse(SessionManager.getUserDetails().isSetPassword());
		Intent next = nextStarted();
		assertEquals(NewIndexListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(NewUserInfoFragment.class.getSimpleName(), next.getStringExtra(Constants.TO_MAINACTIVITY_FROM));
	}

	@Test
	public void aClosedScreenStopsWatchingTheMessages() {
		Robolectric.buildActivity(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class))
				.setup().pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.getContentObservers(Uri.parse("content://sms/")).isEmpty());
	}

	@Test
	public void aMalformedPhoneAFrequentSenderAndAWrongCodeAreRefused() {
		RegisterActivity screen = start(RegisterActivity.class, new Intent());
		EditText phoneInput = screen.findViewById(R.id.phone_input);
		// Ten digits, one short of the eleven in the other numbers, are refused locally with a
		// format toast.
		phoneInput.setText("1391200000");
		screen.findViewById(R.id.get_verify_code).performClick();
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

		String phone = "13912000002";
		phoneInput.setText(phone);
		// Records three requests for this phone at the current time. The screen then shows a
		// CustomDialog and sends nothing, so the server holds no code for the phone.
		SessionManager.savePhoneCheckInfo(phone, 3, System.currentTimeMillis());
		screen.findViewById(R.id.get_verify_code).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
		assertNull(server.verifyCode(phone));

		// A single earlier request at time 0 lies far in the past, so the limit no longer applies
		// and a code is issued.
		SessionManager.savePhoneCheckInfo(phone, 1, 0);
		screen.findViewById(R.id.get_verify_code).performClick();
		waitFor(() -> server.verifyCode(phone) != null);
		((EditText) screen.findViewById(R.id.code_input)).setText("0000");
		screen.findViewById(R.id.login_image_button).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the login button is usable again and no session exists.
		assertTrue(screen.findViewById(R.id.login_image_button).isClickable());
		assertFalse(SessionManager.isUserLogin());
	}
}
