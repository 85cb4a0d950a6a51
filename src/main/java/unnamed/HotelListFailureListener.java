/*
 * Volley error handler for the hotel list that ignores the error details and only calls
 * showLoadStateOf on the fragment.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.views.NewHotelListFragment;

public class HotelListFailureListener implements Response.ErrorListener {

	final NewHotelListFragment fragment;

	public HotelListFailureListener(NewHotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NewHotelListFragment.showLoadStateOf(fragment);
	}
}
