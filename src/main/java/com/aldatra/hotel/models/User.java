/*
 * Holds a signed-in user's id, name, phone, gender, access token and password status as plain
 * mutable fields.
 */
package com.aldatra.hotel.models;

public class User {

	private int userId;
	private String userName;
	private String cellphone;
	private int gender;
	
	private String accessToken;
	/**
	 * Read only through isSetPassword; there is no plain getter for the raw value.
	 */
	private int passwdStatus;

	public User() {};
	
	/**
	 * Sets five fields; passwdStatus is left at its default 0, which isSetPassword reports as
	 * true.
	 */
	public User(int userId, String userName, String cellphone,
			String accessToken,int gender) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.cellphone = cellphone;
		this.accessToken = accessToken;
		this.gender = gender;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public String getCellphone() {
		return cellphone;
	}
	public int getGender() {
		return gender;
	}
	public String getAccessToken() {
		return accessToken;
	}
	/**
	 * True for every status except 1: the default 0 gives true, and setPasswordStatus(1) makes it
	 * false.
	 */
	public boolean isSetPassword() {
		return passwdStatus !=1;
	}

	public void setPasswordStatus(int status) {
		this.passwdStatus = status;
	}
}
