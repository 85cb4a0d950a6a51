/*
 * Handles the reply to a delete or cancel of the order at index in OrderListFragment.orders. The
 * list is changed in place and the adapter refreshed. Errors reach the user as toasts, and
 * onFinish closes the fragment's dialog after success and failure alike.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Order;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The delete or cancel of one order row (the action sent was the row's Order.getStatus()): a
 * deleted order leaves the list, a cancelled one takes the status the server returns.
 */
public class RequestOrderActionCallback extends AsyncHttpResponseHandler {
	final OrderListFragment fragment;
	final int index;

	public RequestOrderActionCallback(OrderListFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		JSONArray data = DataResolve.getDataArray(response, 0);
		// No data array is handled as a refusal; the server's message, when present, is shown.
		if (data == null) {
			toast(DataResolve.getString(response, "message"));
			return;
		}
		// The index was fixed when the request was sent; the bound check skips the update if the
		// list has shrunk since then.
		if (index < fragment.orders.size()) {
			Order order = fragment.orders.get(index);
			if (order.getStatus() == Order.DELETE) {
				fragment.orders.remove(index);
			} else if (data.length() > 0) {
				// optInt's fallback keeps the old status when the returned object has no status.
				order.status = data.optJSONObject(0).optInt("status", order.status);
			}
			OrderListFragment.getOrderAdapter(fragment).notifyDataSetChanged();
			// Deleting the last order switches the fragment to its empty state.
			if (fragment.orders.isEmpty()) {
				fragment.showEmptyState();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
		toast(SessionManager.getString(R.string.network_bad));
	}

	@Override
	public void onFinish() {
		fragment.dismissDialog();
	}

	private void toast(String message) {
		// The fragment may be detached by the time the reply arrives, so getActivity can be null
		// and the toast is then skipped.
		if (message != null && fragment.getActivity() != null) {
			ToastUtils.show(fragment.getActivity(), message);
		}
	}
}
