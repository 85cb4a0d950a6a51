// Stand-in for the Baidu map SDK's gesture switches. The stand-in map pans by dragging when scroll
// gestures are on; it neither zooms, rotates nor tilts by gesture, so the other switches do nothing.
package com.baidu.mapapi.map;

public final class UiSettings {
	boolean scrollGestures = true;

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
	}

	/**
	 * Ignored here; the SDK shows or hides the compass.
	 */
	public void setCompassEnabled(boolean enabled) {
	}

	public void setAllGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public boolean isScrollGesturesEnabled() {
		return scrollGestures;
	}
}
