// Stand-in for the Baidu map SDK's marker picture: a bitmap, or a drawable resource that the map
// view decodes when it draws.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	Bitmap bitmap;
	int resId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		this.bitmap = bitmap;
		this.resId = resId;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Lets go of the picture; markers already added keep theirs. */
	public void recycle() {
		bitmap = null;
	}
}
