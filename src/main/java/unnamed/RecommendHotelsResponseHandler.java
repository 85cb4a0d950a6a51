/*
 * Handles one recommended-hotels reply for IndexFragment, writing into the fragment's own hotel
 * list and page counter. onSuccess parses the data array, updates the list, the page, the adapter
 * and the load-more state, then shows content or the no-data view. onFailure, and a reply with no
 * data array, end in finishLoading and show the error view only when nothing is listed.
 */
package unnamed;

import com.aldatra.hotel.fragments.IndexFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.RecomHotel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the home page's recommended hotels: a refresh replaces the list, a further page is
 * added to it. A short page (under RecomHotel.PAGESIZE) ends the paging. The recommendation bar
 * then tells whether the hotels are the city's own or a nearby city's.
 */
public class RecommendHotelsResponseHandler extends AsyncHttpResponseHandler {
    final IndexFragment fragment;
    final boolean isRefresh;
    final City city;

    public RecommendHotelsResponseHandler(IndexFragment fragment, boolean isRefresh, City city) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
        this.city = city;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        JSONArray data = DataResolve.getDataArray(response, 0);
        if (data == null) {
            // A reply without a data array is handled as a failure, with a null error.
            onFailure(statusCode, headers, response, null);
            return;
        }
        ArrayList<RecomHotel> hotels = IndexFragment.getRecommendHotels(fragment);
        if (isRefresh) {
            // The list is cleared only after the data array is known to be present, so a bad
            // refresh keeps the old hotels on screen.
            hotels.clear();
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            // Entries that are not objects are skipped; missing fields fall back to 0 from optInt
            // and an empty string from optString.
            if (o != null) {
                hotels.add(new RecomHotel(o.optInt("hotelId"), o.optString("name"), o.optInt("price"),
                        o.optInt("lastHour"), o.optString("welcomeImage")));
            }
        }
        // The page advances on every parsed reply, even an empty one.
        IndexFragment.nextPage(fragment);
        IndexFragment.getAdapter(fragment).notifyDataSetChanged();
        finishLoading();
        // Example: if PAGESIZE is 10, a page of 7 disables load more. A page of 10 keeps it on,
        // and an empty next page then turns it off.
        if (data.length() < RecomHotel.PAGESIZE) {
            fragment.listView.disableLoadMore();
        } else {
            fragment.listView.enableLoadMore();
        }
        // Emptiness is checked on the whole list, so an empty further page still shows the earlier
        // hotels.
        if (hotels.isEmpty()) {
            fragment.showNoData();
        } else {
            fragment.showContent();
        }
        fragment.updateNotifyBar(city);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        finishLoading();
        // A failed further page keeps what is listed; only an empty list shows the error view.
        if (IndexFragment.getRecommendHotels(fragment).isEmpty()) {
            fragment.showLoadError();
        }
    }

    /**
     * Ends the dialog, the pull refresh and the load-more footer together, whichever of them
     * started the request.
     */
    private void finishLoading() {
        fragment.dismissDialog();
        fragment.refreshLayout.refreshComplete();
        fragment.listView.onLoadMoreComplete();
    }
}
