// Stand-in for the Baidu map SDK's navigation helper (it hands navigation to the Baidu Map app, which
// can't be had here). Like the SDK's, getLatestBaiduMapApp opens the Baidu Map app's download page.
package com.baidu.mapapi.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
	public static final String DOWNLOAD_URL = "http://map.baidu.com/zt/client/index/";

	public static void getLatestBaiduMapApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL));
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No browser: nothing opens, as with the SDK.
		}
	}
}
