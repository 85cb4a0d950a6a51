/*
 * Handles a failed hotel-detail request by stopping progress and showing the title text, as
 * HotelDetailErrorListener does. It also toasts the bad_network string through a freshly created
 * ToastUtils, between those two steps.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.aldatra.hotel.views.NewHotelDetailActivity;

public class HotelDetailFailureListener implements Response.ErrorListener {

    final NewHotelDetailActivity activity;

    public HotelDetailFailureListener(NewHotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NewHotelDetailActivity.getReadingHandler(activity).stopProgress();
        new ToastUtils(activity).toast(com.aldatra.hotel.utils.SessionManager.getString(R.string.bad_network));
        NewHotelDetailActivity.getTitleText(activity).setVisibility(View.VISIBLE);
    }
}
