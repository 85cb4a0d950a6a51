/*
 * Serializable groups of string key-value options; LinkedHashMap keeps each group's entries in the
 * order they were inserted.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HotelTag implements Serializable {
    public LinkedHashMap<String, String> distance;
    public LinkedHashMap<String, String> star;
    public LinkedHashMap<String, String> group;
    public LinkedHashMap<String, String> price;
    public LinkedHashMap<String, String> sort;
}
