// Stand-in for the Baidu map SDK's line overlay: a route drawn through its points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
	final List<LatLng> points;
	final int color;
	final int width;

	Polyline(PolylineOptions options) {
		this.points = options.points;
		this.color = options.color;
		this.width = options.width;
		this.zIndex = options.zIndex;
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
