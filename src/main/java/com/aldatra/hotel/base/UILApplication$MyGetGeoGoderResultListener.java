package com.aldatra.hotel.base;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地址信息反查经纬度监听类
 */
public class UILApplication$MyGetGeoGoderResultListener implements OnGetGeoCoderResultListener {
	/**
	 * Both callbacks are empty, so geocoding results are ignored.
	 */
	final UILApplication application;

	public UILApplication$MyGetGeoGoderResultListener(UILApplication application) {
		this.application = application;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCoderResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCoderResult) {

	}
}
