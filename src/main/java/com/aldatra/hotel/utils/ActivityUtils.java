/*
 * Finishes activities and shows or hides the soft keyboard through the InputMethodManager taken
 * from a view's context.
 */
package com.aldatra.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 页面与输入法
 */
public class ActivityUtils {

	public static void finishActivity(Activity activity) {
		activity.finish();
	}

	/**
	 * Closes a screen that has started the next one.
	 */
	public static void closeActivity(Activity activity) {
		// Delegates to finishActivity, so both methods end the screen the same way.
		finishActivity(activity);
	}

	public static void showSoftInput(View view) {
		// Focus is requested first, because the input method shows the keyboard only for the view
		// that has focus.
		view.requestFocus();
		inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void closeSoftInput(View view) {
		inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(Activity activity) {
		// When no view has focus, nothing is hidden.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			closeSoftInput(focus);
		}
	}

	private static InputMethodManager inputMethodManager(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
