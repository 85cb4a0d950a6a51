/*
 * Feeds a hotel-detail reply to the activity for parsing and caches it with SessionManager under
 * the hotel's id. Both steps are skipped when the body is null or empty.
 */
package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewHotelDetailActivity;

import org.apache.commons.lang.StringUtils;

public class HotelDetailResponseListener implements Response.Listener<String> {

    final NewHotelDetailActivity activity;

    public HotelDetailResponseListener(NewHotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        if (StringUtils.isNotEmpty(response)) {
            NewHotelDetailActivity.parseDetailFor(activity, response);
            // The id is read after parseDetailFor returns, so the cache key is whatever hotel the
            // activity holds once parsing is done.
            SessionManager.saveHotelDetailPageInfo(NewHotelDetailActivity.getHotel(activity).id, response);
        }
    }
}
