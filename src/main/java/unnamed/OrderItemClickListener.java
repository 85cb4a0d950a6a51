package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.ui.OrderDetailActivity;

/**
 * A tap on an order opens its detail (request 11, whose result updates the row).
 */
public class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListFragment fragment;

	public OrderItemClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The load-more footer lies past the orders.
		if (position < fragment.orders.size()) {
			Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
			// The id is read from the list at tap time, so it matches the row tapped.
			intent.putExtra("intent_order_id", fragment.orders.get(position).orderId);
			// Started from the fragment so request 11 comes back to the fragment's
			// onActivityResult.
			fragment.startActivityForResult(intent, 11);
		}
	}
}
