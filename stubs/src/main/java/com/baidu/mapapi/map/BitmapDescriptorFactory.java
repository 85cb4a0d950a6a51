// Stand-in for the Baidu map SDK's marker picture factory. A bitmap is copied, as the SDK copies it
// into its engine, so the caller may reuse or drop its own.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		Bitmap copy = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
		}
		return new BitmapDescriptor(copy, 0);
	}

	/**
	 * Not decoded until drawn, so getBitmap gives null here; the SDK decodes it at once.
	 */
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(null, resId);
	}
}
