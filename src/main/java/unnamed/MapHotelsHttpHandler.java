package unnamed;

import android.util.Log;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewHotelMapFragment;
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
	final NewHotelMapFragment fragment;

	public MapHotelsHttpHandler(NewHotelMapFragment fragment) {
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
			// Clears the list before parsing, so a bad response leaves the map with no hotels.
			NewHotelMapFragment.getHotels(fragment).clear();
			jsonObject = new JSONObject(content);
			int result = jsonObject.optInt("result");
			// Results other than 1 are dropped silently, and the list stays empty.
			if (result == 1) {
				String hotelsList = jsonObject.optString("hotels");
				Log.e(NewHotelMapFragment.getTag(fragment), "" + NewHotelMapFragment.getHotels(fragment).size() + "-------------------------------");
				// Replaces the list object with a new one; the marker indexes used by
				// MapMarkerClickListener follow this new list.
				NewHotelMapFragment.setHotels(fragment,DataResolve.resolveHotelList(hotelsList));
				Log.e(NewHotelMapFragment.getTag(fragment), "" + NewHotelMapFragment.getHotels(fragment).size() + "-------------------------------");
				// An empty result shows a toast, and the markers are not redrawn.
				if (NewHotelMapFragment.getHotels(fragment).size() == 0) {
					NewHotelMapFragment.getToast(fragment).toast("附近没有酒店");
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
		NewHotelMapFragment.getToast(fragment).toast( SessionManager.getString(R.string.bad_network));
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
