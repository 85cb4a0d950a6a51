/*
 * Carries a user's access token, phone, name and password state as plain fields; being
 * Serializable, default Java serialization writes all four. Unlike User, it returns the password
 * state as the raw int with no interpretation.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

public class UserInfo implements Serializable{

    private int passwordState;//密码状态了，用来确定是否输入过密码
    private String accessToken;
    private String cellPhone;
    private String userName;

    public void setPasswordState(int passwordState) {
        this.passwordState = passwordState;
    }

    public int getPasswordState() {
        return passwordState;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessToken() {

        return accessToken;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getUserName() {
        return userName;
    }
}
