package com.aldatra.hotel.utils;

import android.app.Activity;
import android.content.Intent;

import com.aldatra.hotel.services.DownLoadUpdateApkService;

/**
 * Downloading and installing the app's own update.
 */
public class PackageUtils {

	/**
	 * Downloads the apk at apkUrl to a file through DownLoadUpdateApkService, which opens the
	 * installer when the download has finished.
	 */
	public static void downAndInstallFile(Activity activity, String apkUrl) {
		Intent intent = new Intent(activity, DownLoadUpdateApkService.class);
		// The extra's key must be the one DownLoadUpdateApkService reads the url under.
		intent.putExtra("INTENT_KEY_APK_URL", apkUrl);
		// Returns at once; the download runs in the service.
		activity.startService(intent);
	}
}
