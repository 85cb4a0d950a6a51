// Stand-in for the Baidu map SDK's marker: an icon drawn with its bottom centre on a point. It keeps
// its own picture, so the descriptor it was made from may be recycled once it is added.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	final LatLng position;
	final Bitmap bitmap;
	final int resId;

	Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
		this.position = position;
		this.bitmap = icon == null ? null : icon.bitmap;
		this.resId = icon == null ? 0 : icon.resId;
		this.zIndex = zIndex;
	}

	public LatLng getPosition() {
		return position;
	}
}
