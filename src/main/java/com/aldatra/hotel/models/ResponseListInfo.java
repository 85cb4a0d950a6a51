/*
 * Holds one entry of a hotel response as mutable fields behind plain getters and setters, with no
 * logic of its own. Every String field starts as an empty string, and the nested HotelModelView
 * and room list start as fresh objects, so a new instance returns no nulls until a setter stores
 * one. The three orderBy fields are only stored here; nothing in the class computes or compares
 * them.
 */
package com.aldatra.hotel.models;

import java.util.ArrayList;
import java.util.List;

public class ResponseListInfo {

	private String id = "";
	private String liveTime = ""; // 时间
	private String roomType = "";
	private String breakfast = ""; // 是否含早
	private String validTime = ""; // 保留时间
	private String comment = "";
	private HotelModelView hotelModelView = new HotelModelView();
	private String hotelId = "";
	private String responseTime = ""; // 响应时间
	private String orderId = "";
	/**
	 * Starts empty, never null, on a new instance; getRooms hands out this same list, so a caller
	 * that adds to it changes this object.
	 */
	private List<Room> rooms = new ArrayList<Room>();

	private String orderByScore = "";
	/**
	 * Primitive fields without initializers, so orderByInstanse and orderByPrice read 0 until set,
	 * unlike the String fields that start empty.
	 */
	private double orderByInstanse;
	private int orderByPrice;
	
	private String keepToTime = "";
	private String leaveTime = "";
	
	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getKeepToTime() {
		return keepToTime;
	}

	public void setKeepToTime(String keepToTime) {
		this.keepToTime = keepToTime;
	}

	/**
	 * @return the orderByInstanse
	 */
	public double getOrderByInstanse() {
		return orderByInstanse;
	}

	/**
	 * @param orderByInstanse the orderByInstanse to set
	 */
	public void setOrderByInstanse(double orderByInstanse) {
		this.orderByInstanse = orderByInstanse;
	}

	/**
	 * @return the orderByPrice
	 */
	public int getOrderByPrice() {
		return orderByPrice;
	}

	/**
	 * @param orderByPrice the orderByPrice to set
	 */
	public void setOrderByPrice(int orderByPrice) {
		this.orderByPrice = orderByPrice;
	}

	public String getOrderByScore() {
		return orderByScore;
	}

	public void setOrderByScore(String orderByScore) {
		this.orderByScore = orderByScore;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public HotelModelView getHotelModelView() {
		return hotelModelView;
	}

	/**
	 * Keeps the given reference as is; passing null undoes the non-null default set at
	 * construction.
	 */
	public void setHotelModelView(HotelModelView hotelModelView) {
		this.hotelModelView = hotelModelView;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public List<Room> getRooms() {
		return rooms;
	}

	/**
	 * Stores the caller's list itself rather than a copy, and a null argument is kept, so later
	 * getRooms calls can return null.
	 */
	public void setRooms(List<Room> rooms) {
		this.rooms = rooms;
	}

}
