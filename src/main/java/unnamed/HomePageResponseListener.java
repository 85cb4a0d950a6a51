package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page's hotels: a good reply is cached for the city (row 100 + city id, read when there is
 * no network), then shown; the title shows the chosen city.
 */
public class HomePageResponseListener implements Response.Listener<String> {
    final NewIndexFragment fragment;

    public HomePageResponseListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Only a reply with result 1 is cached, so a refusal never overwrites the city's last
            // good list.
            if (new JSONObject(response).optInt("result") == 1) {
                // For example, city id 21 is stored in row 121.
                SessionManager.saveHomePageInfo(100 + AppUtils.getCurentCityId(), response);
            }
        } catch (JSONException e) {
            // A reply that is not JSON is not cached but still goes to the parser below.
            e.printStackTrace();
        }
        NewIndexFragment.getTitleView(fragment).setText(SessionManager.getUserLastCity());
        NewIndexFragment.parseHotelListOf(fragment, response);
        NewIndexFragment.refreshFinishedOf(fragment);
    }
}
