/*
 * Row model and column-name constants for a local cache table. Each row holds an integer id, a
 * content string and a long update timestamp. The table-name and column-name strings and the two
 * int constants (1 for city-list content, 2 for brand-list content) are fixed names that other
 * code refers to.
 */
package com.aldatra.hotel.models;

/**
 * 缓存表
 * 
 */
public class CacheTable {
	
	/** 酒店详情表 */
	public final static String HOTEL_DETAIL_TABLE_NAME = "HotelDetailTable";

	/** 城市列表 */
	public static final int CITY_LIST_CONTENT = 1;
	
	/** 品牌列表 */
	public static final int GROUP_LIST_CONTENT = 2;

	/** 表名 */
	public final static String TABLE_NAME = "CacheTable";
	
	/** ID */
	public final static String TABLE_FIELD_ID = "_id";

	/** 内容 */
	public final static String TABLE_FIELD_CONTENT = "content";

	/** 更新的时间戳 */
	public final static String TABLE_FIELD_TIMESTAMP = "timestamp";
	
	/** ID */
	public int _id;

	/** 内容 */
	public String content;

	/** 更新的时间戳 */
	public long timestamp;

	/** 空构造函数 */
	public CacheTable() {
		super();
	}

	/** 全参数构造函数 */
	public CacheTable(int _id, String content, long timestamp) {
		super();
		// Values are stored exactly as passed; nothing here checks the id, the content or the
		// timestamp.
		this._id = _id;
		this.content = content;
		this.timestamp = timestamp;
	}

}
