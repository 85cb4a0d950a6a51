/*
 * On a failed hotel-list request, asks the fragment to show its load state through
 * showLoadStateOf; the Volley error is not examined.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.views.NewHotelListFragment;

public class HotelListErrorListener implements Response.ErrorListener {

	final NewHotelListFragment fragment;

	public HotelListErrorListener(NewHotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NewHotelListFragment.showLoadStateOf(fragment);
	}
}
