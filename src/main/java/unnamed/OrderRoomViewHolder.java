package unnamed;

import android.widget.TextView;

import com.aldatra.hotel.adapter.NewOrderRoomAdapter;

/**
 * The views of one NewOrderRoomAdapter row, kept in the row's tag.
 */
public class OrderRoomViewHolder {
	public TextView typeText, bedText, priceText, roomHoursText;
	/**
	 * The adapter these views belong to; nothing here reads it.
	 */
	final NewOrderRoomAdapter adapter;

	public OrderRoomViewHolder(NewOrderRoomAdapter adapter) {
		this.adapter = adapter;
	}
}
