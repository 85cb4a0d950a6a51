package unnamed;

import com.aldatra.hotel.fragments.OrderListFragment;

/**
 * Posted by the order list when it must reload (asked to, or another user logged in): loads page 1
 * for the current user.
 */
public class ReloadOrdersTask implements Runnable {
	final OrderListFragment fragment;

	public ReloadOrdersTask(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// true: page 1 replaces the list, the same as pull-to-refresh.
		OrderListFragment.loadOrders(fragment, true, OrderListFragment.getPreUserID(fragment));
	}
}
