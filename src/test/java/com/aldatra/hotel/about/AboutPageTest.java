package com.aldatra.hotel.about;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldatra.hotel.AppTest;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * Helpers of the about page's tests: finding what the user sees by its text, opening the about page
 * as a user does (the home's side menu, "关于").
 */
public abstract class AboutPageTest extends AppTest {

	/** The shown view whose text is exactly the given one, or null. */
	static View withText(View view, String text) {
		// A hidden view is skipped with its whole subtree, so text under a closed menu or a
		// covered page never matches.
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the shown view with that text, or the item holding it. */
	static void click(View root, String text) {
		View view = withText(root, text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" in:\n" + visibleText(root));
		}
		// The text is often a label inside a row or layout, so the click goes to its nearest
		// clickable ancestor.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The home screen, switched by its side menu to the about page. */
	static NewIndexListActivity openAbout() {
		NewIndexListActivity home = start(NewIndexListActivity.class, new Intent());
		View root = home.getWindow().getDecorView();
		click(root, "菜单");
		// The menu's items appear only after the click is handled, so wait for "关于" before
		// clicking it.
		waitFor(() -> withText(root, "关于") != null);
		click(root, "关于");
		waitFor(() -> visibleText(root).contains("关于我们"));
		return home;
	}
}
