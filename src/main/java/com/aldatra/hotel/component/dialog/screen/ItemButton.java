/*
 * Button carrying an Item and public index fields that callers set and read. getCode returns the
 * item's code, so item must be assigned first or the call fails with a null pointer.
 */
package com.aldatra.hotel.component.dialog.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.aldatra.hotel.models.Item;

public class ItemButton extends Button {
	public int position;
	public int secondPosition;
	public int threePosition;
	public Item item;
	public int iconPosition;
	public ItemButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public ItemButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemButton(Context context) {
		super(context);
	}

	/** 获取位置code */
	public String getCode() {
		return item.code;
	}
}
