/*
 * Opens HotelDetailActivity for a tapped map marker. It uses the marker's z-index to look up the
 * hotel in the fragment's list and passes that hotel's hotelId.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.fragments.HotelMapFragment;

public class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final HotelMapFragment fragment;

	public MapMarkerClickListener(HotelMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Intent intent = new Intent(fragment.getActivity(), HotelDetailActivity.class);
		// the marker's z-index is the hotel's position in the list
		int zIndex = marker.getZIndex();
		Log.e(HotelMapFragment.getTag(fragment), ""+zIndex + "--zIndex--" + HotelMapFragment.getHotels(fragment).size());
		// The lookup is by position, so the z-index has to lie within the current size of the
		// fragment's hotel list.
		intent.putExtra("intent_hotel_id", HotelMapFragment.getHotels(fragment).get(zIndex).hotelId);
		fragment.startActivity(intent);
		return false;
	}
}
