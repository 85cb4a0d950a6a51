/*
 * Fills the hotel detail screen's room rows straight from the host's list, so each redraw reads
 * its current contents. Each row shows the name, the bed type with an hour count, and the price.
 * Its button is enabled only while the adapter is bookable and the room is not marked "N". A press
 * sends a guest to the login dialog; otherwise it passes the room's hour, id and start time to the
 * host, whose price reply decides the booking.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Room;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.utils.SessionManager;

import java.util.List;

/**
 * The rooms of HotelDetailActivity. The list is the host's own, refilled in place. A room's book
 * button asks a guest to log in; for a user it fetches the room's current price, whose reply
 * (RoomPriceCallback) opens booking. A hotel that is off ("N") shows its rooms unbookable.
 */
public class RoomListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<Room> rooms;
	/**
	 * Starts true; false disables every row's button on the next redraw, whatever the room's own
	 * state.
	 */
	private boolean bookable = true;

	public RoomListAdapter(Activity activity, List<Room> rooms) {
		this.activity = activity;
		this.rooms = rooms;
	}

	public void setBookable(boolean bookable) {
		this.bookable = bookable;
		// Redraws the rows already on screen so their buttons pick up the new flag.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Room getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the host refills the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so every text, state and listener below is set on each call and a
			// reused view never keeps a previous room's values.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_detail_room, parent, false);
		}
		final Room room = rooms.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_room_name);
		TextView infoView = (TextView) convertView.findViewById(R.id.tv_room_info);
		TextView priceView = (TextView) convertView.findViewById(R.id.tv_room_price);
		Button bookButton = (Button) convertView.findViewById(R.id.btn_room_book);
		nameView.setText(room.name);
		String bedType = room.bedType;
		// A null or empty bed type falls back to the string resource; with hour 3 the line reads
		// "<fallback> / 3小时".
		if (bedType == null || bedType.length() == 0) {
			bedType = SessionManager.getString(R.string.bed_type);
		}
		infoView.setText(bedType + " / " + room.hour + "小时");
		priceView.setText("￥" + room.price);
		boolean full = "N".equals(room.enoughRoom);
		bookButton.setText(full ? SessionManager.getString(R.string.soldout_room) : "预订");
		// Example: bookable true with enoughRoom "Y" enables the button; enoughRoom "N" shows the
		// sold-out text and disables it, whatever the flag.
		bookButton.setEnabled(bookable && !full);
		bookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				book(room);
			}
		});
		return convertView;
	}

	private void book(Room room) {
		if (!SessionManager.isUserLogin()) {
			DialogHelper.showLogin(activity);
			return;
		}
		((HotelDetailActivity) activity).loadRoomPrice(room.hour, room.roomId, room.startTime);
	}
}
