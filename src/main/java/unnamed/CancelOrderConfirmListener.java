package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.models.Order;

/**
 * Confirm button of the order list's cancel dialog: cancels the order of the row whose menu asked.
 */
public class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
	final OrderListFragment fragment;

	public CancelOrderConfirmListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int index = OrderListFragment.getSelectedIndex(fragment);
		// The index is checked against the current list, so -1 or an index past its end sends
		// nothing.
		if (index >= 0 && index < fragment.orders.size()) {
			OrderListFragment.requestOrderAction(fragment, String.valueOf(fragment.orders.get(index).orderId), Order.CANCEL, index);
		}
	}
}
