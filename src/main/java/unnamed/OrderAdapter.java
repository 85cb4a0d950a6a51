package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Order;

import java.util.ArrayList;

/**
 * Rows of the order list (fragments.OrderListFragment). The list is the fragment's own, kept by
 * reference. The view type is Order.getStatus() (DELETE or CANCEL), which picks the row's swipe
 * menu.
 */
public class OrderAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The fragment's own list: it changes the rows and calls notifyDataSetChanged; no copy is made
	 * here.
	 */
	private final ArrayList<Order> orders;

	public OrderAdapter(Context context, ArrayList<Order> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Order getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The order id serves as the row id.
		return orders.get(position).orderId;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Rows of different status come from separate recycle pools, so one kind's swipe menu is
		// never reused for the other.
		return orders.get(position).getStatus();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so every field below is set again for each
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
		}
		Order order = orders.get(position);
		((TextView) convertView.findViewById(R.id.tv_order_hotel_name)).setText(order.hotelName);
		((TextView) convertView.findViewById(R.id.tv_order_room_name)).setText(order.roomName);
		((TextView) convertView.findViewById(R.id.tv_order_live_time)).setText(order.liveTime + " 入住  " + order.lastHour + "小时");
		((TextView) convertView.findViewById(R.id.tv_order_price)).setText("￥" + order.finalPrice);
		((TextView) convertView.findViewById(R.id.tv_order_status)).setText(statusText(order.status));
		TextView verifyCode = (TextView) convertView.findViewById(R.id.tv_order_verify_code);
		// The verify code is for the hotel's front desk: shown while the order can still be used.
		verifyCode.setText("验证码: " + order.verifyCode);
		// Visibility is set both ways so a recycled row never keeps the previous order's state.
		verifyCode.setVisibility(order.getStatus() == Order.CANCEL ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/** The same wording as the order detail screen. */
	private static String statusText(int status) {
		// An unknown status gives an empty label.
		switch (status) {
		case Order.STATUS_OCCUPANCY:
			return "已入住";
		case Order.STATUS_UNOCCUPANCY:
			return "未入住";
		case Order.STATUS_WAITPAY:
			return "等待支付";
		case Order.STATUS_CANCEL:
			return "已取消";
		case Order.STATUS_REFUNDED:
			return "已退款";
		case Order.STATUS_REFUNDING:
			return "退款中";
		default:
			return "";
		}
	}
}
