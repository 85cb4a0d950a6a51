package com.aldatra.hotel.models;

/**
 * 商圈信息
 * 
 */
public class  City$Circles extends  City$BaseClass {

	/**
	 * 构造函数
	 * 
	 * @param C
	 */
	public  City$Circles(City C) {
		// Only passes on the owning city; the other fields come from the parser.
		super(C);
	}

}
