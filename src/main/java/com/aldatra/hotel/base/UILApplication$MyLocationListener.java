package com.aldatra.hotel.base;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;

import org.apache.commons.lang.StringUtils;

/**
 * 实现实时位置回调监听
 */
public class UILApplication$MyLocationListener implements BDLocationListener {
	final UILApplication application;

	public UILApplication$MyLocationListener(UILApplication application) {
		this.application = application;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location is skipped, leaving the previous shared values unchanged.
		if (location == null) {
			return;
		}

		UILApplication.userGeoPoint = new LatLng(location.getLatitude(), location.getLongitude());
		// The point is stored before this check, so even a location that is rejected here replaces
		// userGeoPoint.
		if (StringUtils.isEmpty(MapUtils.covertToLatlng(UILApplication.userGeoPoint))) {
			return;
		}

		UILApplication.userCiy = location.getCity();
		UILApplication.myAddress = location.getAddrStr();
		// The located point, which the hotel lists, maps and bookings read from the session.
		SessionManager.saveUserNowLatlng(MapUtils.covertToLatlng(UILApplication.userGeoPoint));
		// The city and address are overwritten even when empty; the session and isChanged are only
		// updated when a city is present.
		if (StringUtils.isNotEmpty(UILApplication.userCiy)) {
			// 将当前定位的城市信息，重新同步到SessionManager中
			SessionManager.saveUserNowCity(UILApplication.userCiy);

			// An empty last city counts as unchanged, so the first location fix never sets
			// isChanged.
			if (StringUtils.isEmpty(SessionManager.getUserLastCity()) || SessionManager.getUserNowCity().equals(SessionManager.getUserLastCity())) {
				UILApplication.isChanged = false; // 如果上次登陆的城市为空，或者现在的定位城市，和上次城市相同
			} else { // 定位城市变了
				UILApplication.isChanged = true;
			}
		}

	}

	public void onReceivePoi(BDLocation poiLocation) {
	}

}
