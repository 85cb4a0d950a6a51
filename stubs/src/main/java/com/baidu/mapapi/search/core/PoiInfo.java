// Stand-in for the Baidu search SDK's place: name, kind, address and point.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public enum POITYPE {
		POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE
	}

	public String name;
	public POITYPE type = POITYPE.POINT;
	public String address;
	public String city;
	public LatLng location;
}
