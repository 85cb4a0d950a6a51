/*
 * Controls a content container's animation effects, set from an Animation or a resource id, and
 * whether it ignores touches.
 */
package com.aldatra.hotel.component.contentview;

import android.view.animation.Animation;

/**
 * Control active the contentView
 * 
 */
public interface ContainerController {

	void setEffects(Animation animation);

	void setEffects(int resourceId);

	EffectsController.Effect[] getEffects();

	void setIgnoreTouchEvents(boolean ignore);

	boolean isIgnoringTouchEvents();
}
