// Stand-in for the Baidu map SDK's overlay: a thing drawn on the map, kept in drawing order.
package com.baidu.mapapi.map;

public abstract class Overlay {
	int zIndex;
	BaiduMap map;

	public int getZIndex() {
		return zIndex;
	}

	/**
	 * Leaves the map to the next draw, which is queued by removeOverlay.
	 */
	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
		}
	}
}
