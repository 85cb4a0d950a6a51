/*
 * Row model for a menu list: a title, a text, an icon, a function code, a sort index, right-arrow
 * and pre-content flags, and an optional list of child rows.
 */
package com.aldatra.hotel.models;

import android.graphics.drawable.Drawable;

import java.util.List;

public class ListViewItem {

	/** 标题 */
	public String menuTitle;
	/** 电话 */
	public String content;
	/** 图标 */
	public Drawable titleImage;

	/** 功能代码 */
	public String code;

	/** 排序序号 */
	public int index;

	/** 是否显示右箭头 */
	public boolean isShowRightIcon;

	/** 不能点击的前面 （取消原因） */
	public String preContent;

	/** 是否显示 不能点击的前面 */
	public boolean isShowPreContentIcon;

	/** 子项集合 */
	public List<ListViewItem> subListItem;

	/**
	 * Sets only the title; the icon, code and child list stay null and both flags stay false.
	 */
	public ListViewItem(String menuTitle) {
		super();
		this.menuTitle = menuTitle;
	}

	public ListViewItem(int index, String menuTitle, Drawable titleImage,
			String code, boolean isShowRightIcon) {
		// Chains to the four-argument form, then sets index; the other constructors leave index at
		// 0.
		this(menuTitle, titleImage, code, isShowRightIcon);
		this.index = index;
	}

	public ListViewItem(String menuTitle, Drawable titleImage, String code,
			boolean isShowRightIcon) {
		super();
		this.menuTitle = menuTitle;
		this.titleImage = titleImage;
		this.code = code;
		this.isShowRightIcon = isShowRightIcon;
	}

	/**
	 * preContent comes before content in the parameter list, so swapping the two string arguments
	 * still compiles.
	 */
	public ListViewItem(String menuTitle, String preContent, String content,
			Drawable titleImage, String code, boolean isShowRightIcon,
			boolean isShowPreContentIcon) {
		this(menuTitle, titleImage, code, isShowRightIcon);
		this.preContent = preContent;
		this.isShowPreContentIcon = isShowPreContentIcon;
		this.content = content;
	}

}
