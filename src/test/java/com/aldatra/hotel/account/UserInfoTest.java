/*
 * Opens the home screen on its user page and checks what it shows for the session. That covers the
 * stored name and phone, the logout button, and which password row is visible. The visible row
 * follows whether the server holds a password for the user.
 */
package com.aldatra.hotel.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewUserInfoFragment;

public class UserInfoTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	/**
	 * Builds the home screen first. Between pause and resume it delivers a second intent naming
	 * the user page as TO_MAINACTIVITY_FROM, as the intent after a login carries it, so the home
	 * switches to that page.
	 */
	static NewIndexListActivity userPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewIndexListActivity.class);
		ActivityController<NewIndexListActivity> home = Robolectric.buildActivity(NewIndexListActivity.class, intent).setup();
		home.pause().newIntent(new Intent(intent).putExtra(Constants.TO_MAINACTIVITY_FROM,
				NewUserInfoFragment.class.getSimpleName())).resume();
		return home.get();
	}

	@Test
	public void theUserPageShowsNameAndPhoneAndLogsOut() {
		String phone = "13912000011";
		logIn(phone);
		// Only the name is set locally here; the phone expected on the page comes from the login.
		SessionManager.saveUserNameAndCellPhone("李四", null);
		NewIndexListActivity home = userPage();
		String text = visibleText(home.findViewById(R.id.button_logout).getRootView());
		assertTrue(text, text.contains("李四") && text.contains(phone));
		home.findViewById(R.id.button_logout).performClick();
		assertFalse(SessionManager.isUserLogin());
		// The session ends on the click itself, while the button disappears only once the page
		// updates, so that part is waited for.
		waitFor(() -> !home.findViewById(R.id.button_logout).isShown());
	}

	@Test
	public void thePasswordRowsFollowTheServersPasswordStatus() {
		String phone = "13912000012";
		String token = logIn(phone);
		NewIndexListActivity home = userPage();
		assertEquals(View.VISIBLE, home.findViewById(R.id.relativelayout_set_password).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.relativelayout_modify_password).getVisibility());
		// Without a password, tapping the phone row only shows a toast asking the user to set one
		// first.
		home.findViewById(R.id.relativelayout_cellphone).performClick();
		assertEquals("请先设置密码", ShadowToast.getTextOfLatestToast());

		// Sends a digest-shaped value straight to the server as the new password. Logging in again
		// reloads the user details, and a newly built user page follows the new status.
		post("v1/user/modifyPassword", "access_token", token, "password", "0123456789abcdef0123456789abcdef");
		logIn(phone);
		home = userPage();
		assertEquals(View.GONE, home.findViewById(R.id.relativelayout_set_password).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.relativelayout_modify_password).getVisibility());
	}
}
