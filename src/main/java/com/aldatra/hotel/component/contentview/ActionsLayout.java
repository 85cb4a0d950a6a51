/*
 * Drawing is driven by the BaseContainerController this layout owns. dispatchDraw reads its
 * matrix, alpha and dim level and wraps the normal child drawing with them. onSizeChanged rebuilds
 * the effects for the new size, and onTouchEvent consults the controller's ignore flag.
 */
package com.aldatra.hotel.component.contentview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that draws its children with the effects, alpha and
 * dimming supplied by its container controller, and can ignore touch events.
 */
class ActionsLayout extends FrameLayout {

	private final Paint paint = new Paint();
	/**
	 * The controller holds this view so it can read its context and post redraws.
	 */
	private BaseContainerController containerController = new BaseContainerController(this);

	public ActionsLayout(Context context) {
		this(context, null);
	}

	public ActionsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaseContainerController getContainerController() {
		return containerController;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Short-circuits: while ignoring, it returns false without calling super, skipping the
		// layout's own touch handling.
		return !containerController.isIgnoringTouchEvents() && super.onTouchEvent(event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		containerController.applyEffects();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		int count = canvas.save();

		Matrix matrix = containerController.getEffectsMatrix();
		// An identity matrix is skipped to avoid a needless canvas transform.
		if (!matrix.isIdentity()) {
			canvas.concat(matrix);
		}

		float alpha = containerController.getEffectsAlpha();
		if (alpha != 1.0f) {
			// Fades the children as one layer; for example, alpha 0.5 gives 127, since the cast
			// truncates 127.5.
			canvas.saveLayerAlpha(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), (int) (alpha * 255), Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
		}

		super.dispatchDraw(canvas);

		int dimAlpha = containerController.getDimAlpha();
		// The dim rectangle is drawn over the children inside the saved state, so it shares their
		// transform and fade.
		if (dimAlpha > 0) {
			paint.setColor(Color.argb(dimAlpha, 0, 0, 0));
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}

		// A single restore pops both the matrix save and the optional alpha layer.
		canvas.restoreToCount(count);
	}
}
