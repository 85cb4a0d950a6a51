package unnamed;

import android.view.View;

import com.aldatra.hotel.fragments.OrderListFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh of the order list: allowed when the list is at its top; reloads from page 1.
 */
public class OrderRefreshHandler implements PtrHandler {
	final OrderListFragment fragment;

	public OrderRefreshHandler(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		OrderListFragment.loadOrders(fragment, true, OrderListFragment.getPreUserID(fragment));
	}
}
