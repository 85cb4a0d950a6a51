// Small replacement of the Baidu map demo's driving route overlay: the driving route as a line with its
// start and terminal markers.
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {
	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(DrivingRouteLine line) {
		this.routeLine = line;
	}

	@Override
	int getLineColor() {
		return Color.argb(178, 0x33, 0x88, 0xFF);
	}
}
