package com.aldatra.hotel.models;

/**
 * 地铁线路站点
 * 
 */
public class  City$Subways extends City$BaseClass {

	/**
	 * 构造函数
	 */
	public  City$Subways(City C) {
		// Only passes on the owning city; the other fields come from the parser.
		super(C);
	}

}
