/*
 * Vertical index bar that draws "#" and A to Z in equal slots and reports the letter under the
 * finger. A touch's y position is scaled to a slot index; the listener fires only when that index
 * changes, and the chosen slot is drawn highlighted until the finger lifts, when the selection
 * clears and the bar redraws.
 */
package com.aldatra.hotel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母列表
 */
public class CityLetterListView extends View {
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	/**
	 * Twenty-seven entries; slot height and touch mapping both divide by this length, so adding or
	 * removing entries changes both.
	 */
	private final String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };

	/**
	 * -1 means no letter is highlighted; it is reset on finger up so the next press reports its
	 * letter again.
	 */
	private int lastedLetterIndex = -1;


	public CityLetterListView(Context context) {
		super(context);
	}

	public CityLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CityLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Paint paint = new Paint();
	private boolean isTouching = false;

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isTouching) {
			canvas.drawColor(Color.parseColor("#F0F0F0"));
		}
		// Example: height 540 gives singleHeight 540 / 27 = 20, so letter i is drawn with its
		// baseline at 20 * (i + 1), the bottom of its slot.
		int height = getHeight();

		int width = getWidth();
		int singleHeight = height / letters.length;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.parseColor("#B7B7B7"));
			paint.setTextSize(25);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			if (i == lastedLetterIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Resetting clears the highlight color and fake bold so they do not carry over to the
			// next letter.
			paint.reset();
		}

	}

	/**
	 * Handles touches here and returns true for every event without calling super, so this view
	 * consumes them all and onTouchEvent is not reached through this path.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();

		final int oldChoose = lastedLetterIndex;

		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Example: y 105 on a 540-pixel view gives (int)(105 / 540 * 27) = (int)5.25 = 5, which is
		// "E".
		final int c = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			isTouching = true;
			if (oldChoose != c && listener != null) {
				// Only indexes 1 to 26 are reported; a slot index of 0 or one past the end, from a
				// touch above or below the bar, gives no callback.
				if (c > 0 && c < letters.length) {
					listener.onTouchingLetterChanged(letters[c]);
					lastedLetterIndex = c;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldChoose != c && listener != null) {
				if (c > 0 && c < letters.length) {
					listener.onTouchingLetterChanged(letters[c]);
					lastedLetterIndex = c;
					invalidate();
				}
			}

			break;
		// Lifting clears the gray background and highlight; no listener call happens here.
		case MotionEvent.ACTION_UP:
			isTouching = false;
			lastedLetterIndex = -1;
			invalidate();
			break;
		}
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
