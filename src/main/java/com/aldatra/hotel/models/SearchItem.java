/*
 * Holds one search entry: either a saved keyword for a city, or a place found by a map search,
 * with its POI name, type, address, coordinates and distance. Getters and setters only read or
 * write the matching field, with no checks. Fields that are never set keep their defaults: 0 for
 * numbers and null for strings and poiType.
 */
package com.aldatra.hotel.models;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 搜索记录与地点搜索结果（type 0 历史, 1 城市内, 2 附近）
 */
public class SearchItem {

	/**
	 * _id defaults to 0 until set_id gives it a value.
	 */
	private int _id;
	private String city;
	private String key;
	/**
	 * time is a long; nothing here fills it in, so it stays 0 until setTime is called.
	 */
	private long time;
	private int type;
	private String poiName;
	/**
	 * poiType uses the Baidu map SDK's PoiInfo.POITYPE enum and stays null for keyword-only
	 * entries.
	 */
	private PoiInfo.POITYPE poiType;
	private String poiAddress;
	private double latitudeE6;
	private double longitudeE6;
	private double distance;

	/**
	 * Leaves every field at its default, so type is 0.
	 */
	public SearchItem() {
	}

	/**
	 * Sets only city and key; type stays 0, and time, the ids and all POI fields keep their
	 * defaults.
	 */
	public SearchItem(String city, String key) {
		this.city = city;
		this.key = key;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public PoiInfo.POITYPE getPoiType() {
		return poiType;
	}

	public void setPoiType(PoiInfo.POITYPE poiType) {
		this.poiType = poiType;
	}

	public String getPoiAddress() {
		return poiAddress;
	}

	public void setPoiAddress(String poiAddress) {
		this.poiAddress = poiAddress;
	}

	public double getLatitudeE6() {
		return latitudeE6;
	}

	public void setLatitudeE6(double latitudeE6) {
		this.latitudeE6 = latitudeE6;
	}

	public double getLongitudeE6() {
		return longitudeE6;
	}

	public void setLongitudeE6(double longitudeE6) {
		this.longitudeE6 = longitudeE6;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
