/*
 * Handles one page request of the order list: a parsed page updates the adapter, page counter and
 * shown state, and onFinish then closes the dialog, the load-more footer and pull-to-refresh.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Order;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

import java.util.List;

/**
 * A page of the user's orders for fragments.OrderListFragment: a clean load replaces the list,
 * otherwise the page is appended. A short page (fewer than the server's 10 rows) ends load-more.
 */
public class OrderLoadCallback extends AsyncHttpResponseHandler {
	private static final int PAGE_SIZE = 10;

	final OrderListFragment fragment;
	final boolean clean;

	public OrderLoadCallback(OrderListFragment fragment, boolean clean) {
		this.fragment = fragment;
		this.clean = clean;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		JSONArray data = DataResolve.getDataArray(response, 0);
		// A reply without a data array leaves the list and the page counter unchanged; the error
		// state replaces the rows only when none are shown.
		if (data == null) {
			String message = DataResolve.getString(response, "message");
			if (message != null && fragment.getActivity() != null) {
				ToastUtils.show(fragment.getActivity(), message);
			}
			if (fragment.orders.isEmpty()) {
				fragment.showErrorState();
			}
			return;
		}
		List<Order> page = new Gson().fromJson(data.toString(), new TypeToken<List<Order>>() {
		}.getType());
		if (clean) {
			fragment.orders.clear();
		}
		fragment.orders.addAll(page);
		OrderListFragment.getOrderAdapter(fragment).notifyDataSetChanged();
		// The counter moves only here, after a parsed page; failures and replies without data
		// leave it as it was.
		OrderListFragment.setPage(fragment, OrderListFragment.getPage(fragment) + 1);
		if (fragment.orders.isEmpty()) {
			fragment.showEmptyState();
		} else {
			fragment.showContentState();
		}
		// With PAGE_SIZE 10, a page of 7 orders disables load-more and a full page of 10 enables
		// it, so a list of exactly 10 orders takes one more request, which returns 0 rows.
		if (page.size() < PAGE_SIZE) {
			OrderListFragment.getOrderList(fragment).disableLoadMore();
		} else {
			OrderListFragment.getOrderList(fragment).enableLoadMore();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
		// With rows already shown, a failure only toasts; getActivity is checked because the
		// fragment may be detached when the reply arrives.
		if (fragment.orders.isEmpty()) {
			fragment.showErrorState();
		} else if (fragment.getActivity() != null) {
			ToastUtils.show(fragment.getActivity(), SessionManager.getString(R.string.network_bad));
		}
	}

	@Override
	public void onFinish() {
		fragment.dismissDialog();
		OrderListFragment.getOrderList(fragment).stopLoadMore();
		OrderListFragment.getPrtLayout(fragment).refreshComplete();
	}
}
