// Small replacement of the Baidu map demo's transit route overlay: the transit route as a line with its
// start and terminal markers.
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay {
	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(TransitRouteLine line) {
		this.routeLine = line;
	}

	@Override
	int getLineColor() {
		return Color.argb(178, 0xF5, 0x8A, 0x1F);
	}
}
