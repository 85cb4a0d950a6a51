/*
 * Reacts to a failed order request from Volley by stopping the activity's progress display and
 * showing the bad_network toast. The error itself is not inspected.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewHotelBookActivity;

public class BookOrderErrorListener implements Response.ErrorListener {

	final NewHotelBookActivity activity;

	public BookOrderErrorListener(NewHotelBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NewHotelBookActivity.getReadingHandler(activity).stopProgress();
		NewHotelBookActivity.getToastUtils(activity).toast(SessionManager.getString(R.string.bad_network));
	}
}
