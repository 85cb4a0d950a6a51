package unnamed;

import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.library.p2refresh.view.LoadMoreListView;

/**
 * The list reached its end: the next page of orders is loaded.
 */
public class OrderLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final OrderListFragment fragment;

	public OrderLoadMoreListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// false adds the next page after the loaded orders; pull-to-refresh passes true to start
		// again.
		OrderListFragment.loadOrders(fragment, false, OrderListFragment.getPreUserID(fragment));
	}
}
