/*
 * A three-part segmented selector built from the TextView children of an inflated row. Clicking a
 * child only reports its index to the listener; the highlight changes when setSelect is called.
 * setSelect gives every child the plain color and a clear background, then gives the chosen child
 * black text and the left, middle or right background by position. Setup selects the first child.
 */
package com.aldatra.hotel.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;

public class SegmentBar extends LinearLayout {
	public int selectedIndex = 0;
	private int selectedTextColor;

	private Drawable leftDrawable;
	private Drawable middleDrawable;
	private Drawable rightDrawable;

	/**
	 * Entry i is the highlighted background for the child at position i.
	 */
	private Drawable[] segmentDrawables;

	private LinearLayout segmentLayout;
	private OnItemSelectListener itemSelectListener;

	public SegmentBar(Context context) {
		super(context);
		init();
	}

	public SegmentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SegmentBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.include_map_title, this, true);
		selectedTextColor = getResources().getColor(R.color.color_f2d561);
		leftDrawable = getResources().getDrawable(R.mipmap.daohang_left_pre);
		middleDrawable = getResources().getDrawable(R.mipmap.daohang_middle_pre);
		rightDrawable = getResources().getDrawable(R.mipmap.daohang_right_pre);

		segmentDrawables = new Drawable[] { leftDrawable, middleDrawable, rightDrawable };
		segmentLayout = (LinearLayout) view.findViewById(R.id.map_linear_layout);
		bindClicks();
		// Highlights the first child at construction.
		setSelect(selectedIndex);
	}

	private void bindClicks() {
		for (int i = 0; i < segmentLayout.getChildCount(); i++) {
			final TextView textView = (TextView) segmentLayout.getChildAt(i);
			final int index = i;
			// The listener is read at click time, so it can be set after construction.
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemSelectListener != null) {
						itemSelectListener.onItemSelect(index);
					}
				}
			});
		}
	}

	private void resetColors() {
		for (int i = 0; i < segmentLayout.getChildCount(); i++) {
			TextView textView = (TextView) segmentLayout.getChildAt(i);
			textView.setTextColor(selectedTextColor);
			textView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	public void setSelect(int selectedIndex) {
		// Indexes past the last child are ignored: with three children, setSelect(3) changes
		// nothing.
		if (selectedIndex <= segmentLayout.getChildCount() - 1) {
			resetColors();
			TextView textView = (TextView) segmentLayout.getChildAt(selectedIndex);
			textView.setTextColor(Color.BLACK);
			textView.setBackgroundDrawable(segmentDrawables[selectedIndex]);
		}
	}

	public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
		this.itemSelectListener = itemSelectListener;
	}

	public interface OnItemSelectListener {
		public void onItemSelect(int index);
	}

}
