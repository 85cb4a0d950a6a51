/*
 * Lists rooms for the order form, holding no data until reflush supplies a list. Each row inflates
 * item_orderfillin_type once, caches its four text views in a holder tag and, on every bind, shows
 * the room's name, bed type, hours and actual price. Unlike the hotel room list, the price comes
 * from getActPrice and no image is loaded.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Room;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderRoomViewHolder;

public class NewOrderRoomAdapter extends BaseAdapter {
	private Context context;
	private List<Room> rooms;
    private DisplayImageOptions options;

	public NewOrderRoomAdapter(Context context) {
		this.context = context;
		rooms = new ArrayList<Room>();
		options = new DisplayImageOptions.Builder().cacheInMemory(false) .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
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
		// The id is only the position, so it does not follow a room across reflush.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderRoomViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderRoomViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_orderfillin_type, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.orderfillin_item_type_tv);
			holder.bedText = (TextView) convertView.findViewById(R.id.orderfillin_bed_tv);
			holder.priceText = (TextView) convertView.findViewById(R.id.orderfillin_price_tv);
			holder.roomHoursText = (TextView) convertView.findViewById(R.id.orderfillin_room_hours_tv);

			convertView.setTag(holder);
		} else {
			holder = (OrderRoomViewHolder) convertView.getTag();
		}

		Room room = rooms.get(position);
		holder.typeText.setText(room.getName());
		// The bed type is shown as returned, with no default for an empty value.
		holder.bedText.setText(room.getBedType());
		holder.roomHoursText.setText(room.roomHour + "小时");
		// The price comes from getActPrice, not from the room's price field.
		holder.priceText.setText(String.valueOf(room.getActPrice()));
		return convertView;
	}

	/**
	 * The list is kept by reference and must be non-null, since getCount calls size on it.
	 */
	public void reflush(List<Room> rooms) {
		this.rooms = rooms;
		notifyDataSetChanged();
	}

}
