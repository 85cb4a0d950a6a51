/*
 * On a failed hotel-detail request, stops the activity's progress display and makes the title text
 * visible, without showing any message to the user.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.views.NewHotelDetailActivity;

public class HotelDetailErrorListener implements Response.ErrorListener {

    final NewHotelDetailActivity activity;

    public HotelDetailErrorListener(NewHotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NewHotelDetailActivity.getReadingHandler(activity).stopProgress();
        NewHotelDetailActivity.getTitleText(activity).setVisibility(View.VISIBLE);
    }
}
