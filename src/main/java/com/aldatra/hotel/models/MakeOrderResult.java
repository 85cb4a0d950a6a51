/*
 * Serializable result of placing an order: order id, contact phone, arrival time, and the hotel
 * with its nested room. Hotel and Room are inner classes.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;

public class MakeOrderResult implements Serializable{

	public int order_id;
	public String contact_phone;
	public String come_time;
	public Hotel hotel;

	public class Hotel implements Serializable{
		public String name;
		public String phone_number;
		public String sub_tel;
		public String address;
		public String latlng;

		public Room room;
	}

	public class Room implements Serializable{
		public String room_name;
		public int last_hour;
	}
}
