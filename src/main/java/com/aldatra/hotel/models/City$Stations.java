package com.aldatra.hotel.models;

/**
 * 地铁信息
 * 
 */
public class  City$Stations extends  City$BaseClass {

	/**
	 * 构造函数
	 * 
	 * @param C
	 */
	public  City$Stations(City C) {
		// Only passes on the owning city; the other fields come from the parser.
		super(C);
	}

}
