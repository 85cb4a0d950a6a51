package com.aldatra.hotel.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 地铁线路
 * 
 */
public class  City$Lines extends City$BaseClass {

	/**
	 * The annotation sits above the doc comment but still applies to this field.
	 */
	@SerializedName("subways")
	/** 地铁线路站点信息 */
	public List<City$Subways> subways;

	public City$Lines(City C) {
		super(C);
	}

	/**
	 * Prints only the subways and leaves out the inherited id, name and location.
	 */
	@Override
	public String toString() {
		return "Lines{" +
				"subways=" + subways +
				'}';
	}
}
