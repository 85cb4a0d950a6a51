package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.models.Order;
import com.aldatra.hotel.views.swipemenulistview.SwipeMenu;
import com.aldatra.hotel.views.swipemenulistview.SwipeMenuCreator;
import com.aldatra.hotel.views.swipemenulistview.SwipeMenuItem;

/**
 * The swipe menu of an order row: one button, "删除" for an order that is over (Order.DELETE),
 * "取消订单" for one that can still be cancelled (Order.CANCEL).
 */
public class OrderMenuCreator implements SwipeMenuCreator {
	final OrderListFragment fragment;

	public OrderMenuCreator(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem item = new SwipeMenuItem();
		// Only view type Order.DELETE gets "删除"; every other type gets the cancel title.
		item.setTitle(menu.getViewType() == Order.DELETE ? "删除" : "取消订单");
		item.setTitleColor(Color.WHITE);
		item.setTitleSize(16);
		item.setBackground(new ColorDrawable(Color.rgb(0xf8, 0x53, 0x53)));
		// 90 dp, turned into pixels for the device's screen density.
		item.setWidth(DensityUtil.dip2px(menu.getContext(), 90));
		menu.addMenuItem(item);
	}
}
