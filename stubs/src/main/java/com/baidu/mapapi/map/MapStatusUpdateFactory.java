// Stand-in for the Baidu map SDK's camera change factory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, zoom, 0, null);
	}

	public static MapStatusUpdate zoomIn() {
		return new MapStatusUpdate(null, 0, 1, null);
	}

	public static MapStatusUpdate zoomOut() {
		return new MapStatusUpdate(null, 0, -1, null);
	}

	/** A null point leaves the centre where it is. */
	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(target, 0, 0, null);
	}

	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		return new MapStatusUpdate(null, 0, 0, bounds);
	}
}
