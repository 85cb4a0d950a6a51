package com.aldatra.hotel.models;

import com.baidu.mapapi.model.LatLng;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 酒店（列表与地图）。A hotel row: a NewHotel (name, price, location, picture, ...) with the hotel
 * id under its own key.
 */
public class Hotel extends NewHotel implements Serializable {

	public int hotelId;
	/**
	 * Transient fields are skipped when the object is written. After a saved hotel is read back,
	 * geoPoint is null until it is set again.
	 */
	public transient LatLng geoPoint;

	public void setHotelId(int hotelId) {
		this.hotelId = hotelId;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setGeoPoint(LatLng geoPoint) {
		this.geoPoint = geoPoint;
	}

	// NewHotel is not Serializable, so its fields would be lost with a saved list: they are written
	// as its JSON and read back.
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Keep these two writes in this order: readObject reads the default fields first, then
		// this JSON string.
		out.defaultWriteObject();
		out.writeObject(new Gson().toJson(this, NewHotel.class));
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		NewHotel saved = new Gson().fromJson((String) in.readObject(), NewHotel.class);
		// This copies every instance field that NewHotel itself declares, private ones included,
		// from the parsed copy. Fields declared above NewHotel are not copied.
		for (Field field : NewHotel.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				try {
					field.setAccessible(true);
					field.set(this, field.get(saved));
				} catch (IllegalAccessException e) {
					throw new InvalidObjectException(e.getMessage());
				}
			}
		}
	}
}

