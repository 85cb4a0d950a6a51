package com.aldatra.hotel.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 行政区
 * 
 */
public class  City$Districts extends  City$BaseClass {

	/**
	 * The annotation sits above the doc comment but still applies to this field.
	 */
	@SerializedName("circles")
	/** 商圈列表 */
	public List<City$Circles> circles;

	public City$Districts(City C) {
		super(C);
	}

	/**
	 * Prints only the circles and leaves out the inherited id, name and location.
	 */
	@Override
	public String toString() {
		return "Districts{" +
				"circles=" + circles +
				'}';
	}
}
