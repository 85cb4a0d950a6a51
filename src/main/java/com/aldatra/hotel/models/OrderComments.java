/*
 * Order-detail review with its own avgScore field that hides the one in Comments; the overridden
 * getter and setter use only this subclass's field.
 */
package com.aldatra.hotel.models;

/**
 * 订单详情评论
 */
public class OrderComments extends Comments {

	private String avgScore;        //平均得分,原订单评论参考score


	@Override
	public String getAvgScore() {
		return avgScore;
	}

	@Override
	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}
}
