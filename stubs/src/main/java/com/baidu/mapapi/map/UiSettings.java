// Stand-in for the Baidu map SDK's gesture switches. The stand-in map pans by dragging when scroll
// gestures are on; the other switches are kept and reported only.
package com.baidu.mapapi.map;

public final class UiSettings {
	boolean scrollGestures = true;
	boolean zoomGestures = true;
	boolean rotateGestures = true;
	boolean overlookingGestures = true;
	boolean compass = true;

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGestures = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		scrollGestures = zoomGestures = rotateGestures = overlookingGestures = enabled;
	}

	public boolean isScrollGesturesEnabled() {
		return scrollGestures;
	}

	public boolean isZoomGesturesEnabled() {
		return zoomGestures;
	}
}
