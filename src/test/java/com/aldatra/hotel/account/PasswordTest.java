/*
 * Drives the password screens for a logged-in user against the test server. The first test sets a
 * first password, validates it to reach the change screen, and then changes it. The second test
 * seeds a known password with a direct post. It then shows that a wrong old password, a short
 * password and two mismatched passwords each leave that password in place. Every result is
 * confirmed through the server's password check rather than only through the screens.
 */
package com.aldatra.hotel.account;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.R;
import com.aldatra.hotel.net.VolleyRestClient;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.SetPasswordActivity;
import com.aldatra.hotel.views.ValidatePasswordActivity;

public class PasswordTest extends AppTest {

	/** The app keeps the token it read last until a logout: each test starts and ends logged out. */
	@Before
	@After
	public void loggedOut() {
		SessionManager.logoutUser();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * The app sends MD5 digests, so the plain text is hashed the same way before the post. Any
	 * result other than 1, including a missing one, counts as a mismatch.
	 */
	static boolean passwordIs(String token, String password) {
		return post("v1/user/passwordCheck", "access_token", token, "password", VolleyRestClient.md5(password)).optInt("result") == 1;
	}

	@Test
	public void aPasswordIsSetCheckedAndChanged() {
		String token = logIn("13912000021");
		// An account fresh from logIn has no password yet, which is why the set_password path
		// applies here.
		assertFalse(SessionManager.getUserDetails().isSetPassword());
		SetPasswordActivity set = start(SetPasswordActivity.class, new Intent().putExtra(Constants.FROM, "set_password"));
		type(set, R.id.password_edit, "first1");
		type(set, R.id.password_edit_confirm, "first1");
		set.findViewById(R.id.confirm).performClick();
		// The save reaches the server asynchronously, so the test waits for the screen to close
		// before asking the server.
		waitFor(set::isFinishing);
		assertTrue(passwordIs(token, "first1"));
		assertTrue(SessionManager.getUserDetails().isSetPassword());
		// Takes out the screen the set flow asked to open, so the later nextStarted sees the one
		// the validation screen starts.
		nextStarted();

		ValidatePasswordActivity check = start(ValidatePasswordActivity.class,
				new Intent().putExtra(Constants.FROM, "modify_password_activity"));
		type(check, R.id.password_edit, "first1");
		check.findViewById(R.id.next).performClick();
		waitFor(check::isFinishing);
		Intent next = nextStarted();
		// A correct old password forwards to the set screen. That intent is reused as it is below,
		// so the change step gets whatever extras the validation screen attached.
		assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

		SetPasswordActivity change = start(SetPasswordActivity.class, next);
		type(change, R.id.password_edit, "second2");
		type(change, R.id.password_edit_confirm, "second2");
		change.findViewById(R.id.confirm).performClick();
		waitFor(change::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertTrue(passwordIs(token, "second2"));
	}

	@Test
	public void aWrongOldPasswordAndAShortOrUnconfirmedOneAreRefused() {
		String token = logIn("13912000022");
		// Seeds the password directly on the server. The session is then created again from the
		// same token so the app's user details are read afresh.
		post("v1/user/modifyPassword", "access_token", token, "password", VolleyRestClient.md5("right1"));
		SessionManager.createSession(token, 0);
		ValidatePasswordActivity check = start(ValidatePasswordActivity.class,
				new Intent().putExtra(Constants.FROM, "modify_password_activity"));
		type(check, R.id.password_edit, "wrong1");
		check.findViewById(R.id.next).performClick();
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password only shows the error toast: the screen stays open and no next screen is
		// requested.
		assertFalse(check.isFinishing());
		assertNull(nextStarted());

		SetPasswordActivity change = start(SetPasswordActivity.class, new Intent()
				.putExtra(Constants.FROM, "modify_password_activity").putExtra("old_password", VolleyRestClient.md5("wrong1")));
		type(change, R.id.password_edit, "short");
		type(change, R.id.password_edit_confirm, "short");
		change.findViewById(R.id.confirm).performClick();
		// Length is checked locally and before the match, so the toast is there at once without
		// waiting.
		assertEquals("密码长度不能少于6个字符", ShadowToast.getTextOfLatestToast());
		// Both values are at least six characters but differ, so only the mismatch rule fires.
		type(change, R.id.password_edit_confirm, "other22");
		type(change, R.id.password_edit, "other11");
		change.findViewById(R.id.confirm).performClick();
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.password_edit_confirm, "other11");
		change.findViewById(R.id.confirm).performClick();
		// Only when both local checks pass does a request go out; the server's refusal shows as a
		// toast.
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(passwordIs(token, "right1"));
	}
}
