/*
 * Tracks the map as the user moves it. The zoom level is copied on every change. When a move
 * finishes, the new center is stored, a reverse geocode is requested for it and the street is
 * cleared. Hotels are reloaded once the center has drifted far enough from the last load point.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.fragments.HotelMapFragment;

public class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
	final HotelMapFragment fragment;

	public MapStatusChangeListener(HotelMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
		HotelMapFragment.setZoomLevel(fragment,status.zoom);
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		HotelMapFragment.setMapCenter(fragment,HotelMapFragment.getBaiduMap(fragment).getMapStatus().target);
		HotelMapFragment.getGeoCoder(fragment).reverseGeoCode(new ReverseGeoCodeOption().location(HotelMapFragment.getMapCenter(fragment)));
		HotelMapFragment.setStreet(fragment,null);
		// 超过1500米加载酒店
		if (MapUtils.getDistance(HotelMapFragment.getMapCenter(fragment), HotelMapFragment.getFocusLatLng(fragment)) > 1500) {
			HotelMapFragment.loadHotelMapFor(fragment,HotelMapFragment.getMapCenter(fragment));
			HotelMapFragment.setFocusLatLng(fragment,HotelMapFragment.getMapCenter(fragment));
		}
	}
}
