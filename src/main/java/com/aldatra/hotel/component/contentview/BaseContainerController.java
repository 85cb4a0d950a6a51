package com.aldatra.hotel.component.contentview;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;

/**
 * Holds the state ActionsLayout reads while drawing: effects, dim level and the touch-ignore flag.
 */
public class BaseContainerController implements ContainerController {

	private final View view;
	private final EffectsController effectsController = new EffectsController();
	private boolean ignoreTouchEvents = false;
	private int dimAlpha = 0;

	public BaseContainerController(View view) {
		this.view = view;
	}

	@Override
	public void setIgnoreTouchEvents(boolean ignore) {
		this.ignoreTouchEvents = ignore;
	}

	@Override
	public boolean isIgnoringTouchEvents() {
		return ignoreTouchEvents;
	}

	void applyEffects() {
		effectsController.initializeAnimations(view);
	}

	Matrix getEffectsMatrix() {
		return effectsController.getMatrix();
	}

	float getEffectsAlpha() {
		return effectsController.getAlpha();
	}

	@Override
	public void setEffects(Animation animation) {
		effectsController.setAnimation(animation);
	}

	@Override
	public void setEffects(int resourceId) {
		effectsController.loadEffects(view.getContext(), resourceId);
	}

	@Override
	public EffectsController.Effect[] getEffects() {
		return effectsController.getEffects();
	}

	int getDimAlpha() {
		return dimAlpha;
	}

	public void onScroll(float positionOffset, int dimAlpha, boolean onePane, boolean effectsEnabled) {

		// Stored first so the redraw below uses the new dim level; a dim just cleared redraws too.
		boolean wasDimmed = this.dimAlpha > 0;
		this.dimAlpha = dimAlpha;

		boolean needInvalidate;

		if (effectsEnabled) {
			needInvalidate = effectsController.applyEffect(positionOffset, onePane ? 0 : 1);
		} else {
			needInvalidate = false;
			// With effects off, the effects are reset and no redraw is requested for them.
			effectsController.reset();
		}

		// Redraw when effects changed or a dim overlay is showing or was just cleared.
		// postInvalidate also works off the UI thread.
		if (needInvalidate || this.dimAlpha > 0 || wasDimmed) {
			view.postInvalidate();
		}
	}
}
