/*
 * Holds one hotel's details. Public fields can be read or written directly; the private ones go
 * through accessors. pic, dealScore, score, commentScore and commentNumber have setters but no
 * getters, so this class never hands them back.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店详情
 */
public class HotelDetail implements Serializable {

	public String id;
	public String name;
	public String shortName;
	public String star;
	/**
	 * star and starNum are independent: setting one leaves the other unchanged.
	 */
	public int starNum;
	public String address;
	/**
	 * The location is kept as one string; nothing here splits or parses it.
	 */
	public String latlng;
	public String phoneNumber;
	/** "N" 表示不可预订 */
	public String isOn;
	public String hotelComment;
	public String hotelintroduce;
	/**
	 * photos and rooms stay null until assigned; no empty list is created here.
	 */
	public List<String> photos;
	public List<Room> rooms;
	private String pic;
	private String service;
	private String dealScore;
	/**
	 * score is a double, while dealScore and commentScore are strings.
	 */
	private double score;
	private String commentScore;
	private String commentNumber;
	private int open;
	private int rebuild;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatlng(String latlng) {
		this.latlng = latlng;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setDealScore(String dealScore) {
		this.dealScore = dealScore;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setCommentScore(String commentScore) {
		this.commentScore = commentScore;
	}

	public void setCommentNumber(String commentNumber) {
		this.commentNumber = commentNumber;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public int getRebuild() {
		return rebuild;
	}

	public void setRebuild(int rebuild) {
		this.rebuild = rebuild;
	}
}
