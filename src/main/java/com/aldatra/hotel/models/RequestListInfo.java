/*
 * Holds one order as private fields behind accessors; nothing is checked or converted. Ids and
 * codes mix types: hotelId and status are strings, while orderId, payStatus, verifyCode and price
 * are ints. A few fields have only a setter and one has only a getter.
 */
package com.aldatra.hotel.models;

/**
 * 订单（列表与详情）
 */
public class RequestListInfo {

	/**
	 * hotelId is a string while orderId is an int, so the two are compared and passed differently.
	 */
	private String hotelId;
	private String hotelName;
	private int isOnlinePay;
	private String liveTime;
	private String hotelPhotoUrl;
	private int orderId;
	/**
	 * payStatus (int) and status (string) are separate fields: setting one leaves the other as it
	 * was.
	 */
	private int payStatus;
	private String roomType;
	private String status;
	/**
	 * verifyCode is held as an int, so it is stored as a number rather than as text.
	 */
	private int verifyCode;
	private String createTime;
	private String hotelAddress;
	private String hotelPhone;
	/**
	 * hotelSubTel, keepToTime and userPhone have setters but no getters, so this class never hands
	 * them back.
	 */
	private String hotelSubTel;
	private String keepToTime;
	private int lastHour;
	private String hotelLatlng;
	private int price;
	private String userPhone;
	private String username;
	/**
	 * orderType has a getter but no setter, so ordinary calls leave it at its default of 0.
	 */
	private int orderType;

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public int getIsOnlinePay() {
		return isOnlinePay;
	}

	public void setIsOnlinePay(int isOnlinePay) {
		this.isOnlinePay = isOnlinePay;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public String getHotelPhotoUrl() {
		return hotelPhotoUrl;
	}

	public void setHotelPhotoUrl(String hotelPhotoUrl) {
		this.hotelPhotoUrl = hotelPhotoUrl;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(int verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getHotelPhone() {
		return hotelPhone;
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}

	public void setHotelSubTel(String hotelSubTel) {
		this.hotelSubTel = hotelSubTel;
	}

	public void setKeepToTime(String keepToTime) {
		this.keepToTime = keepToTime;
	}

	public int getLastHour() {
		return lastHour;
	}

	public void setLastHour(int lastHour) {
		this.lastHour = lastHour;
	}

	public void setHotelLatlng(String hotelLatlng) {
		this.hotelLatlng = hotelLatlng;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getOrderType() {
		return orderType;
	}

	/**
	 * The getter for hotelLatlng sits apart from its setter; it returns the same raw string that
	 * was set.
	 */
	public String getHotelLatlng() {
		return hotelLatlng;
	}
}
