/*
 * Describes one bookable room with its prices, facilities and pictures, and lets Android pass it
 * between components as a Parcelable as well as through Java serialization. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images: the parcel carries no field names, so values
 * are read back purely by position. Only seven int fields, twelve String fields and the picture
 * list go into the parcel; description, addBed and the booking fields after CREATOR come back as
 * null or 0 after a parcel round trip.
 */
package com.aldatra.hotel.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Room implements Parcelable, java.io.Serializable {

	public int actPrice;
	public int price;
	public String name;

	/**
	 * Not written to the parcel, so it is null on a Room rebuilt by createFromParcel.
	 */
	public String description;

	public String bedType;
	public int maxPrice;
	public int lastHour;
	public String addBed;
	public int linkActivityHotelId;
	public int sourceFrom;
	public String enoughRoom;
	public String roomHour;

	public String bedArea;
	public String roomSize;
	public String floor;
	public String wifi;
	public String windows;
	public String broadLine;
	public String breakfast;
	public String id;

	public List<String> picList = new ArrayList<String>();

	public int roomNumberLeft;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getLastHour() {
		return lastHour;
	}

	public void setLastHour(int lastHour) {
		this.lastHour = lastHour;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getBedArea() {
		return bedArea;
	}

	public void setBedArea(String bedArea) {
		this.bedArea = bedArea;
	}

	public String getWifi() {
		return wifi;
	}

	public void setWifi(String wifi) {
		this.wifi = wifi;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getRoomSize() {
		return roomSize;
	}

	public void setRoomSize(String roomSize) {
		this.roomSize = roomSize;
	}

	public String getBroadLine() {
		return broadLine;
	}

	public void setBroadLine(String broadLine) {
		this.broadLine = broadLine;
	}

	public String getWondows() {
		return windows;
	}

	public void setWondows(String windows) {
		this.windows = windows;
	}

	/**
	 * Appends rather than replaces: two calls concatenate both lists, and a null argument makes
	 * addAll throw a NullPointerException.
	 */
	public void setPicList(List<String> picList) {
		this.picList.addAll(picList);
	}

	public List<String> getPicList() {
		return picList;
	}

	public int getActPrice() {
		return actPrice;
	}

	public void setActPrice(int actPrice) {
		this.actPrice = actPrice;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBedType() {
		return bedType;
	}

	public void setBedType(String bedType) {
		this.bedType = bedType;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ints go first, then strings, then the list, exactly as createFromParcel reads them;
		// reordering two writeInt calls without the matching reads silently swaps those values,
		// and a mismatch between an int and a string shifts every later field.
		dest.writeInt(actPrice);
		dest.writeInt(price);
		dest.writeInt(maxPrice);
		dest.writeInt(lastHour);
		dest.writeInt(linkActivityHotelId);
		dest.writeInt(sourceFrom);
		dest.writeInt(roomNumberLeft);
		dest.writeString(id);
		dest.writeString(wifi);
		dest.writeString(floor);
		dest.writeString(roomSize);
		dest.writeString(name);
		dest.writeString(broadLine);
		dest.writeString(windows);
		dest.writeString(bedType);
		dest.writeString(bedArea);
		dest.writeString(breakfast);
		dest.writeString(roomHour);
		dest.writeString(enoughRoom);
		dest.writeList(picList);
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild Room objects and
	 * arrays from a parcel.
	 */
	public static final Parcelable.Creator<Room> CREATOR = new Creator<Room>() {
		@Override
		public Room[] newArray(int size) {
			return new Room[size];
		}

		@Override
		public Room createFromParcel(Parcel source) {
			Room room = new Room();
			room.actPrice = source.readInt();
			room.price = source.readInt();
			room.maxPrice = source.readInt();
			room.lastHour = source.readInt();
			room.linkActivityHotelId = source.readInt();
			room.sourceFrom = source.readInt();
			room.roomNumberLeft = source.readInt();
			room.id = source.readString();
			room.wifi = source.readString();
			room.floor = source.readString();
			room.roomSize = source.readString();
			room.name = source.readString();
			room.broadLine = source.readString();
			room.windows = source.readString();
			room.bedType = source.readString();
			room.bedArea = source.readString();
			room.breakfast =source.readString();
			room.roomHour = source.readString();
			room.enoughRoom = source.readString();
			// A fresh list is needed because readList appends into the list it is given; Room's
			// class loader is used to resolve the element types written by writeList.
			room.picList = new ArrayList<String>();
			source.readList(room.picList, Room.class.getClassLoader());
			return room;
		}
	};


	// The booking's fields (ui/MakeOrderActivity reads them; the server sends them with each
	// room). They travel with the Serializable form only.
	public int roomId;
	public int priceModelId;
	/** 1: paid online */
	public int payType;
	/** the hours this price buys */
	public int hour;
	/** sale hours, "HH:mm" */
	public String startTime;
	public String endTime;
	public String hotelName;
}
