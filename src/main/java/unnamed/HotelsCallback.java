/*
 * Handles one page request for AdHotelListActivity's campaign hotel list. A reply with a data
 * array is parsed with HotelCallback.parseHotels and merged into the activity's shared hotel list,
 * then the adapter is told to redraw. A reply without a data array, or a failed request, goes to
 * failed. onFinish stops the loading dialog, the pull refresh and the load-more footer after
 * success and failure alike.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Hotel;
import com.aldatra.hotel.ui.AdHotelListActivity;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

import java.util.List;

/**
 * Puts one page of a campaign's hotels into its list: a refresh replaces the rows, a further page
 * adds to them, and a short page stops loading more. A failure with nothing shown shows the retry
 * view.
 */
public class HotelsCallback extends AsyncHttpResponseHandler {
	final AdHotelListActivity activity;
	final boolean refresh;

	public HotelsCallback(AdHotelListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		if (data == null) {
			failed(DataResolve.getString(responseBody, "message"));
			return;
		}
		List<Hotel> page = HotelCallback.parseHotels(data.toString());
		List<Hotel> hotels = AdHotelListActivity.getHotels(activity);
		// Clearing has to happen before addAll; in the other order a refresh would wipe the page
		// it just received.
		if (refresh) {
			hotels.clear();
		}
		hotels.addAll(page);
		AdHotelListActivity.getAdapter(activity).notifyDataSetChanged();
		if (!page.isEmpty()) {
			activity.pageIndex++;
		}
		AdHotelListActivity.showContent(activity);
		// With PAGE_SIZE 10, a page of 7 rows disables load-more, while a full page of 10 keeps it
		// on, so a list ending on exactly 10 rows stops only after one more, empty page.
		if (page.size() < HotelCallback.PAGE_SIZE) {
			AdHotelListActivity.getListView(activity).disableLoadMore();
		} else {
			AdHotelListActivity.getListView(activity).enableLoadMore();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		failed(null);
	}

	private void failed(String message) {
		// The retry view appears only when no rows are shown. With rows already on screen, the
		// server's message is toasted, or the bad_network text when that message is null or empty.
		if (AdHotelListActivity.getHotels(activity).isEmpty()) {
			AdHotelListActivity.showLoadingStatus(activity);
		} else {
			ToastUtils.show(activity, message != null && message.length() > 0 ? message
					: activity.getString(R.string.bad_network));
		}
	}

	@Override
	public void onFinish() {
		activity.dismissLoadingDialog();
		AdHotelListActivity.getRefreshLayout(activity).refreshComplete();
		AdHotelListActivity.getListView(activity).onLoadMoreComplete();
	}
}
