/*
 * Pairs a hotel group's string id with its name, both given to the constructor.
 */
package com.aldatra.hotel.models;

/**
 * 酒店集团（品牌）
 */
public class Group {

	public String id;
	public String name;

	public Group(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
