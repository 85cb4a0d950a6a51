package com.aldatra.hotel.models;

/**
 * 机场
 * 
 */
public class  City$Airports extends City$BaseClass {

	/**
	 * 构造函数
	 * 
	 * @param C
	 */
	public  City$Airports(City C) {
		// Only passes on the owning city; the other fields come from the parser.
		super(C);
	}

}
