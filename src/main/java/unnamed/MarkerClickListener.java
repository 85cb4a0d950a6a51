/*
 * Shows the host's hotel name over its address in a short toast when a marker is tapped.
 */
package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.ui.HotelMapActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * Tapping the hotel's marker names the hotel and its address.
 */
public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final HotelMapActivity host;

	public MarkerClickListener(HotelMapActivity host) {
		this.host = host;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// The text comes from the host, not the marker, so every marker shows the same.
		Toast.makeText(host, HotelMapActivity.getHotelName(host) + "\n" + HotelMapActivity.getHotelAddress(host),
				Toast.LENGTH_SHORT).show();
		return true;
	}
}
