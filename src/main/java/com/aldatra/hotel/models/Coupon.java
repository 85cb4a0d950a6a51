/*
 * Holds one coupon as public fields, some also reached through getters and setters that only read
 * or write the same field. Nothing is checked or converted: the times stay the strings they were
 * given, and status keeps whatever int is set.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Coupon implements Serializable {

	/**
	 * _id and id are two separate fields: get_id and set_id touch only _id, never id.
	 */
	public int _id;
	/** 1 未使用, 2 已使用, 3 已过期, 4 未使用 */
	public int status;
	/**
	 * name and linkUrl have no accessors and are reached only as public fields.
	 */
	public String name;
	public String linkUrl;
	public String description;
	/**
	 * startTime, endTime and preuseTime are stored as strings; nothing here parses or compares
	 * them.
	 */
	public String startTime;
	public String endTime;
	public String preuseTime;
	public int payNum;
	public int linkUserActivityId;
	public int orderId;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPreuseTime() {
		return preuseTime;
	}

	public void setPreuseTime(String preuseTime) {
		this.preuseTime = preuseTime;
	}

	public int getPayNum() {
		return payNum;
	}

	public void setPayNum(int payNum) {
		this.payNum = payNum;
	}

	public int getLinkUserActivityId() {
		return linkUserActivityId;
	}

	public void setLinkUserActivityId(int linkUserActivityId) {
		this.linkUserActivityId = linkUserActivityId;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	// The coupon list's and choice's rows: the coupon's id, its value and its type (2 = taken off
	// the room price).
	public int id;
	public int num;
	public int type;
}
