// Stand-in for the Baidu map SDK's overlay description: what BaiduMap.addOverlay draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	int zIndex;

	abstract Overlay createOverlay();
}
