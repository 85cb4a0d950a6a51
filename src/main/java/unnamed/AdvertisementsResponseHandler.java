/*
 * Parses the reply and rebuilds the fragment's advertisement list in place, then tells the adapter
 * the data changed.
 */
package unnamed;

import com.aldatra.hotel.fragments.IndexFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Advertisement;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home page's advertisements for the city: they replace the banner's.
 */
public class AdvertisementsResponseHandler extends AsyncHttpResponseHandler {
    final IndexFragment fragment;

    public AdvertisementsResponseHandler(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // A null array leaves the current ads untouched.
        JSONArray data = DataResolve.getDataArray(response, 0);
        if (data == null) {
            return;
        }
        ArrayList<Advertisement> ads = IndexFragment.getAdvertisements(fragment);
        // The list is cleared in place rather than replaced, as the adapter is notified about this
        // same list; an empty array empties the banner.
        ads.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            // Entries that are not objects are skipped, and missing fields become "" or 0 through
            // the opt getters.
            if (o == null) {
                continue;
            }
            Advertisement ad = new Advertisement(o.optString("pic_url"));
            ad.adv_code = o.optString("adv_code");
            ad.action_code = o.optString("action_code");
            ad.action_type = o.optInt("action_type");
            ad.name = o.optString("name");
            ads.add(ad);
        }
        IndexFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    /**
     * On failure the banner keeps what it showed before.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
    }
}
