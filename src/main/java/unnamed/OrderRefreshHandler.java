package unnamed;

import com.aldatra.hotel.fragments.OrderListFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh of the order list: allowed when the list is at its top; reloads from page 1.
 */
public class OrderRefreshHandler extends PtrDefaultHandler {
	final OrderListFragment fragment;

	public OrderRefreshHandler(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// true replaces the loaded orders with page 1 for the current user.
		OrderListFragment.loadOrders(fragment, true, OrderListFragment.getPreUserID(fragment));
	}
}
