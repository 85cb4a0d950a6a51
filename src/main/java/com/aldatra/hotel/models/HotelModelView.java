/*
 * Carries the name, recommendation text, score and picture used to show a hotel, each a private
 * string with a getter and a setter. The score is a string too, so nothing here parses it.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

/**
 * 应答酒店的展示信息
 */
public class HotelModelView implements Serializable {

	private String name;
	private String recommended;
	private String score;
	private String pic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRecommended() {
		return recommended;
	}

	public void setRecommended(String recommended) {
		this.recommended = recommended;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
