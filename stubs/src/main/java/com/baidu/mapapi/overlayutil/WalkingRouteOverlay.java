// Small replacement of the Baidu map demo's walking route overlay: the walking route as a line with its
// start and terminal markers.
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay {
	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		this.routeLine = line;
	}

	@Override
	int getLineColor() {
		return Color.argb(178, 0x2E, 0x9E, 0x4F);
	}
}
