package com.aldatra.hotel.views.swipemenulistview;

import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a title on a background, of a fixed width in pixels.
 */
public class SwipeMenuItem {
	private String title;
	/**
	 * A color int. Left unset it is 0, which is fully transparent.
	 */
	private int titleColor;
	private int titleSize;
	private Drawable background;
	/**
	 * Pixels. The items' widths add up to the menu's width.
	 */
	private int width;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	/** In sp. */
	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		// 0 or less keeps the TextView's default size.
		this.titleSize = titleSize;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
