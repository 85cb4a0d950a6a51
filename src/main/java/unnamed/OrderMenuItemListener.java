package unnamed;

import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.models.Order;
import com.aldatra.hotel.views.swipemenulistview.SwipeMenu;
import com.aldatra.hotel.views.swipemenulistview.loadmore.SwipeMenuLoadMoreListView;

/**
 * The button of an order's swipe menu: an order that is over is deleted at once; cancelling asks
 * first (the dialog's confirm button reads the row stored here).
 */
public class OrderMenuItemListener implements SwipeMenuLoadMoreListView.OnMenuItemClickListener {
	final OrderListFragment fragment;

	public OrderMenuItemListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// position indexes fragment.orders directly, so the list must match the rows shown.
		Order order = fragment.orders.get(position);
		if (order.getStatus() == Order.DELETE) {
			OrderListFragment.requestOrderAction(fragment, String.valueOf(order.orderId), Order.DELETE, position);
		} else {
			// Stored so that the dialog's confirm button knows which row to cancel.
			OrderListFragment.setSelectedIndex(fragment, position);
			OrderListFragment.showCancelOrderDialog(fragment);
		}
		return false;
	}
}
