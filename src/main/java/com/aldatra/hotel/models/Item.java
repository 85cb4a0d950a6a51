/*
 * Node of the hotel screening tree. Top-level items use type codes 0 to 3 (price, star, location,
 * brand) with matching Chinese labels, and each holds its child options in itemList. Every item
 * carries an id, a display name, a request code, single- or multi-choice and checked flags, and a
 * link to its ItemButton. Constructors chain to fill whichever of id, name, code, checked state,
 * type and children they are given. Everything else keeps its default: id 0, type 0, single
 * choice, unchecked, data "不限".
 */
package com.aldatra.hotel.models;

import com.aldatra.hotel.component.dialog.screen.ItemButton;

import java.util.List;

/**
 * 各个筛选条件
 * 
 */
public class Item {

	/** 价格筛选条件 */
	public static final int PRICE_ITEM = 0;
	/** 星级筛选条件 */
	public static final int STAR_ITEM = 1;
	/** 位置筛选条件 */
	public static final int LOCATION_ITEM = 2;
	/** 品牌(集团)筛选条件 */
	public static final int GROUP_ITEM = 3;

	public static final String PRICE_ITEM_NAME = "价格";
	public static final String STAR_ITEM_NAME = "星级";
	public static final String LOCATION_ITEM_NAME = "位置";
	public static final String GROUP_ITEM_NAME = "品牌";

	/** 对应ID */
	public int id = 0;

	/** 对应名称 */
	public String name;

	/** 类型 */
	public int type = 0;

	/** 入参代号 */
	public String code;

	/** 子项 */
	public List<Item> itemList = null;

	/** 是否是单选,默认为单选 */
	public boolean isSingleChoice = true;

	/** 是否被选中 */
	public boolean isChecked = false;

	/** 列表 */
	public ItemButton mButton;

	/** 如果是未知，需要换算数值 */
	public String data = "不限";

	public int selectPosition;

	public boolean isTopicId;

	public boolean isHotelType;

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Combines name and data. For example, name "价格" with the default data gives "价格(不限)"; setData
	 * stores only the raw value.
	 */
	public String getData() {
		return name + "(" + data + ")";
	}

	public Item() {
		super();
	}

	public Item(String name) {
		this.name = name;
	}

	public Item(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public Item(String name, String code, boolean isChecked) {
		this.name = name;
		this.code = code;
		this.isChecked = isChecked;
	}

	/**
	 * The id-based constructors chain through this one; name and code stay null unless a later
	 * step sets them.
	 */
	public Item(int id) {
		this.id = id;
	}

	public Item(int id, String name) {
		this(id);
		this.name = name;
	}

	public Item(int id, String name, boolean isChecked) {
		this(id, name);
		this.isChecked = isChecked;
	}

	/**
	 * Sets type, which can be paired with one of the *_ITEM codes, after this(id).
	 */
	public Item(int id, String name, int type) {
		this(id);
		this.name = name;
		this.type = type;
	}

	public Item(int id, String name, String code) {
		this(id, name);
		this.code = code;
	}

	/**
	 * The child list is kept as passed, not copied.
	 */
	public Item(String name, String code, List<Item> itemList) {
		this(name, code);
		this.itemList = itemList;
	}

	public Item(int id, String name, List<Item> itemList) {
		this(id, name);
		this.itemList = itemList;
	}

	public Item(int id, String name, String code, List<Item> itemList) {
		this(id, name, code);
		this.itemList = itemList;
	}

	/**
	 * itemList prints each child's toString in turn, so the whole subtree appears.
	 */
	@Override
	public String toString() {
		return "Item{" +
				"id=" + id +
				", name='" + name + '\'' +
				", code='" + code + '\'' +
				", itemList=" + itemList +
				'}';
	}

}
