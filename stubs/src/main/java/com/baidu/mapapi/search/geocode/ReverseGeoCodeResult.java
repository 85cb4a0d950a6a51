// Stand-in for the Baidu geocoder's reverse result: the city, district and street of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String city;
		public String district;
		public String street;
	}

	private final AddressComponent addressDetail = new AddressComponent();
	private LatLng location;

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public LatLng getLocation() {
		return location;
	}

	void setLocation(LatLng location) {
		this.location = location;
	}
}
