package com.aldatra.hotel.views;

/**
 * Receives one of the strings from the letter column, from "A" to "Z".
 */
public interface CityLetterListView$OnTouchingLetterChangedListener {
	public void onTouchingLetterChanged(String s);
}
