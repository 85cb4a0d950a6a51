/*
 * Checks connectivity through ConnectivityManager, and shows a toast when no network is connected.
 */
package com.aldatra.hotel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing system service and having no active network both count as unavailable.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Tells the user when there is no network.
	 */
	public static void checkNetwork(Context context) {
		// Only the no-network case shows a toast; a connected network shows nothing.
		if (!isNetworkAvailable(context)) {
			ToastUtils.show(context, "网络不可用，请检查网络设置");
		}
	}
}
