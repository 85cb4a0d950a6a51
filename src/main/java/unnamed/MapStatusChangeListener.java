package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.views.NewHotelMapFragment;

/**
 * Tracks zoom and the map centre, and loads hotels again once the map has moved far enough.
 */
public class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
	final NewHotelMapFragment fragment;

	public MapStatusChangeListener(NewHotelMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
		NewHotelMapFragment.setZoomLevel(fragment,status.zoom);
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Reverse geocoding is asynchronous; the selected city is cleared now and refilled by
		// ReverseGeoCodeListener.
		NewHotelMapFragment.setMapCenter(fragment,NewHotelMapFragment.getBaiduMap(fragment).getMapStatus().target);
		NewHotelMapFragment.getGeoCoder(fragment).reverseGeoCode(new ReverseGeoCodeOption().location(NewHotelMapFragment.getMapCenter(fragment)));
		NewHotelMapFragment.setSelectedCity(fragment,null);
		// 超过1500米加载酒店
		if (MapUtils.getDistance(NewHotelMapFragment.getMapCenter(fragment), NewHotelMapFragment.getFocusLatLng(fragment)) > 1500) {
			NewHotelMapFragment.loadHotelMapFor(fragment,NewHotelMapFragment.getMapCenter(fragment));
			NewHotelMapFragment.setFocusLatLng(fragment,NewHotelMapFragment.getMapCenter(fragment));
		}
	}
}
