/*
 * Shows toasts, short by default or long through showMessage; an instance keeps a Context so
 * callers can toast with only a message.
 */
package com.aldatra.hotel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {

	/**
	 * Held for as long as this object lives.
	 */
	private final Context context;

	public ToastUtils(Context context) {
		this.context = context;
	}

	public void toast(String message) {
		show(context, message);
	}

	public static void show(Context context, String message) {
		show(context, message, Toast.LENGTH_SHORT);
	}

	/**
	 * Every other method ends here.
	 */
	public static void show(Context context, String message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	public static void showMessage(Context context, String message) {
		show(context, message, Toast.LENGTH_LONG);
	}
}
