package unnamed;

import android.util.Log;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.fragments.HotelMapFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载地图上的酒店
 */
public class MapHotelsHttpHandler extends AsyncHttpResponseHandler {

	/**
	 * Loads hotels for the map area and redraws the markers.
	 */
	final HotelMapFragment fragment;

	public MapHotelsHttpHandler(HotelMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		JSONObject jsonObject;
		try {
			// Clears the list and its markers before parsing, so a bad response leaves the map
			// with no hotels.
			HotelMapFragment.getHotels(fragment).clear();
			fragment.reflashMarkers();
			jsonObject = new JSONObject(content);
			int result = jsonObject.optInt("status", -1);
			// Statuses other than 0 are dropped silently, and the list stays empty.
			if (result == 0) {
				String hotelsList = jsonObject.optString("data");
				Log.e(HotelMapFragment.getTag(fragment), "" + HotelMapFragment.getHotels(fragment).size() + "-------------------------------");
				// Replaces the list object with a new one; the marker indexes used by
				// MapMarkerClickListener follow this new list.
				HotelMapFragment.setHotels(fragment,HotelCallback.parseHotels(hotelsList));
				Log.e(HotelMapFragment.getTag(fragment), "" + HotelMapFragment.getHotels(fragment).size() + "-------------------------------");
				// An empty result shows a toast, and no markers are drawn.
				if (HotelMapFragment.getHotels(fragment).size() == 0) {
					HotelMapFragment.getToast(fragment).toast("附近没有酒店");
				} else {
					fragment.reflashMarkers();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		HotelMapFragment.getToast(fragment).toast( SessionManager.getString(R.string.bad_network));
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
