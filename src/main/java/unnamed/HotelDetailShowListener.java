/*
 * Passes a hotel-detail reply straight to the activity's parser, with no empty check and no
 * caching, unlike HotelDetailResponseListener.
 */
package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.views.NewHotelDetailActivity;

public class HotelDetailShowListener implements Response.Listener<String> {
    final NewHotelDetailActivity activity;

    public HotelDetailShowListener(NewHotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        NewHotelDetailActivity.parseDetailFor(activity, response);
    }
}
