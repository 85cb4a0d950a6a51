/*
 * Handles the status check sent when an order row's swipe menu opens. The first data object of the
 * reply carries changed and status, and the row at index is updated in place.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's status of one order row: when it has changed the row takes it, and is redrawn with
 * the menu that status allows.
 */
public class RequestOrderStatusCallback extends AsyncHttpResponseHandler {
	final OrderListFragment fragment;
	final int index;

	public RequestOrderStatusCallback(OrderListFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		JSONArray data = DataResolve.getDataArray(response, 0);
		// A missing or empty data array yields null, which skips the update.
		JSONObject order = data != null && data.length() > 0 ? data.optJSONObject(0) : null;
		// Only changed true updates the row. The index check skips rows that no longer exist
		// because the list has shrunk since the request.
		if (order != null && order.optBoolean("changed") && index < fragment.orders.size()) {
			// optInt's fallback keeps the old status when the reply says changed but gives no
			// status.
			fragment.orders.get(index).status = order.optInt("status", fragment.orders.get(index).status);
			OrderListFragment.getOrderAdapter(fragment).notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
		// Skips the toast when the fragment is no longer attached to an activity.
		if (fragment.getActivity() != null) {
			ToastUtils.show(fragment.getActivity(), SessionManager.getString(R.string.network_bad));
		}
	}

	@Override
	public void onFinish() {
		// Closes the fragment's loading dialog after either success or failure.
		fragment.dismissDialog();
	}
}
