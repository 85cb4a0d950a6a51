/*
 * Draws up to five adapter items centred on the current index, the middle one larger, darker and
 * followed by the label, between two lines that mark its row. The height is measured as five rows
 * of 40dp plus padding. Touch moves add up vertical distance and turn each whole row of it into an
 * index change through setCurrentItem, which redraws. Setting an adapter resets the index to 0.
 */
package com.aldatra.hotel.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aldatra.hotel.component.wheel.WheelAdapter;

/**
 * A wheel of items: the current item sits in the middle between its neighbours, and dragging up or
 * down turns the wheel an item per row height.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private String label;
	private int currentItem;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Screen density turns dp into pixels: a row is 40 * density, and the text sizes are 18 and 22
	 * times it.
	 */
	private final float density;
	private float lastY;
	/**
	 * Pixels dragged upward since the last whole step; a positive value moves toward higher
	 * indexes.
	 */
	private float dragged;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextSize(18 * density);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setColor(Color.BLACK);
		currentPaint.setTextSize(22 * density);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * A text shown after the current item.
	 */
	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter's items is ignored.
	 */
	public void setCurrentItem(int index) {
		// The index != currentItem test skips a redraw when nothing changes; with no adapter every
		// call is ignored.
		if (adapter != null && index >= 0 && index < adapter.getItemsCount() && index != currentItem) {
			currentItem = index;
			invalidate();
		}
	}

	private float itemHeight() {
		return 40 * density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With density 2 and no padding this asks for 40 * 2 * 5 = 400 px, and resolveSize lets an
		// exact parent size, or a smaller at-most one, win.
		int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		float h = itemHeight();
		float centerY = getHeight() / 2f;
		float x = getWidth() / 2f;
		canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
		canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
		// VISIBLE_ITEMS / 2 is 2 by integer division, so offsets run -2 to 2; near the ends the
		// adapter is asked for indexes below 0 or past the last, and a null text leaves that row
		// blank.
		for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
			String text = adapter.getItem(currentItem + offset);
			if (text == null) {
				continue;
			}
			Paint paint = offset == 0 ? currentPaint : itemPaint;
			if (offset == 0 && label != null && label.length() > 0) {
				text = text + " " + label;
			}
			// Ascent is negative, so subtracting half of descent + ascent centres the glyphs on
			// the row's middle line instead of sitting them on it.
			float baseline = centerY + offset * h - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, x, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			dragged += lastY - event.getY();
			lastY = event.getY();
			// The cast truncates toward zero: with 80 px rows, 170 px gives 2 steps and carries 10
			// px, and -90 px gives -1 and carries -10 px.
			int steps = (int) (dragged / itemHeight());
			if (steps != 0) {
				dragged -= steps * itemHeight();
				// The target is clamped, so dragging past either end stops at the first or last
				// item.
				int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps));
				setCurrentItem(target);
			}
			return true;
		// Up and cancel are consumed but leave the wheel where it is.
		default:
			return true;
		}
	}
}
