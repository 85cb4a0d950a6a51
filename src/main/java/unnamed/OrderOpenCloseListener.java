package unnamed;

import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.models.Order;
import com.aldatra.hotel.views.swipemenulistview.loadmore.SwipeMenuLoadMoreListView;

/**
 * Opening an order's swipe menu asks the server for the order's status, so the menu offers what
 * the order allows now (the hotel may have checked the guest in meanwhile).
 */
public class OrderOpenCloseListener implements SwipeMenuLoadMoreListView.OnOpenOrCloseListener {
	final OrderListFragment fragment;

	public OrderOpenCloseListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOpenOrClose(int position, boolean isOpen) {
		// Only opening asks. A position the list no longer holds is skipped.
		if (isOpen && position < fragment.orders.size()) {
			Order order = fragment.orders.get(position);
			// The known status goes along, and position lets the reply update that row.
			OrderListFragment.requestOrderStatus(fragment, String.valueOf(order.orderId), order.status, position);
		}
	}
}
