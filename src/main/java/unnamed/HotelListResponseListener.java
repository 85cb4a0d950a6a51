/*
 * Volley success handler that forwards the raw hotel-list body to parseResponseOf along with the
 * loadMore flag it was built with, adding no checks of its own.
 */
package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.views.NewHotelListFragment;

public class HotelListResponseListener implements Response.Listener<String> {
	final boolean loadMore;
	final NewHotelListFragment fragment;

	public HotelListResponseListener(NewHotelListFragment fragment, boolean loadMore) {
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		NewHotelListFragment.parseResponseOf(fragment, response, loadMore);
	}
}
