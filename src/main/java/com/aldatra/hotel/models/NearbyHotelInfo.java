/*
 * Holds a nearby hotel's id, short name and location as strings behind getters and setters. The
 * location stays one string and is not parsed here.
 */
package com.aldatra.hotel.models;

/**
 * 附近酒店
 */
public class NearbyHotelInfo {

	private String id;
	private String latlng;
	private String shortName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLatlng() {
		return latlng;
	}

	public void setLatlng(String latlng) {
		this.latlng = latlng;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
