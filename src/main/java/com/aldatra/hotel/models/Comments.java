/*
 * Review record linking a reviewer, a hotel and an order, with the review text and time, the
 * hotel's reply and reply time, four category scores and an average score. Every value, scores
 * included, is kept as a String, so callers parse any numbers themselves. HotelComments and
 * OrderComments extend this class; OrderComments overrides the average-score accessors with a
 * field of its own.
 */
package com.aldatra.hotel.models;

public class Comments {
	private String userId;        //用户id
	private String nickName;        //用户名称
	private String createTime;        //评论时间
	private String hotelId;        //酒店id
	private String hotelReply;        //酒店回复内容
	private String hotelReplyTime;        //酒店评论时间
	private String content;        //评论内容
	/**
	 * The four category scores are kept as received; their range and format are not checked
	 * anywhere in this class.
	 */
	private String hotelService;        //酒店服务得分
	private String hotelEnvironment;        //酒店环境得分
	private String hotelHygiene;        //酒店卫生得分
	private String hotelInstallation;        //酒店设施得分
	private String avgScore;        //平均参考score
	private String orderId;        //订单id


	/**
	 * On an OrderComments instance this method is overridden, so this class's avgScore field is
	 * never read through it.
	 */
	public String getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}

	public String getHotelInstallation() {
		return hotelInstallation;
	}

	public void setHotelInstallation(String hotelInstallation) {
		this.hotelInstallation = hotelInstallation;
	}

	public String getHotelEnvironment() {
		return hotelEnvironment;
	}

	public void setHotelEnvironment(String hotelEnvironment) {
		this.hotelEnvironment = hotelEnvironment;
	}

	public String getHotelService() {
		return hotelService;
	}

	public void setHotelService(String hotelService) {
		this.hotelService = hotelService;
	}

	public String getHotelHygiene() {
		return hotelHygiene;
	}

	public void setHotelHygiene(String hotelHygiene) {
		this.hotelHygiene = hotelHygiene;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getHotelReplyTime() {
		return hotelReplyTime;
	}

	public void setHotelReplyTime(String hotelReplyTime) {
		this.hotelReplyTime = hotelReplyTime;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHotelReply() {
		return hotelReply;
	}

	public void setHotelReply(String hotelReply) {
		this.hotelReply = hotelReply;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
