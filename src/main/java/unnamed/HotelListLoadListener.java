/*
 * Hands a hotel-list reply and the loadMore flag fixed at construction to the fragment's parser;
 * the body reaches parseResponseOf unchecked, even when empty.
 */
package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.views.NewHotelListFragment;

public class HotelListLoadListener implements Response.Listener<String> {
	final boolean loadMore;
	final NewHotelListFragment fragment;

	public HotelListLoadListener(NewHotelListFragment fragment, boolean loadMore) {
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
