/*
 * Lists the rooms of one hotel, keeping that hotel for the adapter's lifetime and reading only its
 * online flag. The room list starts empty and is replaced through reflush. Each row shows name,
 * price, bed type with a default, hours and a struck-through original price. A status label is
 * chosen from the hotel and room flags, then possibly overwritten by a coupon label for rooms that
 * have a nonzero sourceFrom and stock left. Each row also shows the room's first picture.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.models.Room;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.RoomImageLoadingListener;
import unnamed.NewHotelRoomViewHolder;

public class NewHotelRoomAdapter extends BaseAdapter {
	private Context context;
	private List<Room> rooms;
	private NewHotel hotel;
    private DisplayImageOptions options;

	/**
	 * The hotel may be null; getView then skips the offline check and falls through to the room's
	 * own flag.
	 */
	public NewHotelRoomAdapter(Context context, NewHotel hotel) {
		this.context = context;
		rooms = new ArrayList<Room>();
		this.hotel = hotel;
		// Only the disk cache is enabled, and no placeholder images are configured.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewHotelRoomViewHolder holder = null;
		if (convertView == null) {
			holder = new NewHotelRoomViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_room, null);
			holder.roomImage = (ImageView) convertView.findViewById(R.id.item_room_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_room_name_tv);
			holder.bedText = (TextView) convertView.findViewById(R.id.item_room_bed_tv);
			holder.latestHourText = (TextView) convertView.findViewById(R.id.item_room_latestHour_tv);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_room_price_tv);
			holder.originPriceText = (TextView) convertView.findViewById(R.id.item_room_originPrice_tv);
			holder.roomsLeftText = (TextView) convertView.findViewById(R.id.item_rooms_left_tv);
			holder.roomsLeftNumText = (TextView) convertView.findViewById(R.id.item_rooms_leftnum_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (NewHotelRoomViewHolder) convertView.getTag();
		}

		Room room = rooms.get(position);
		
		holder.nameText.setText(room.getName());
		holder.priceText.setText(String.valueOf(room.price));
		String bedType = room.getBedType();
		
		// A null or empty bed type is replaced by the localized default string.
		if(StringUtils.isEmpty(bedType)){
			bedType = SessionManager.getString(R.string.hotel_bed_type);
		}
		holder.bedText.setText(bedType);
		holder.latestHourText.setText(room.lastHour + "小时");
		holder.originPriceText.setText("原价￥"+room.maxPrice);
		holder.originPriceText.getPaint().setFlags(holder.originPriceText.getPaint().getFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		// An offline hotel takes priority over a room's own short-stock flag; if neither applies
		// the label is cleared, as a new row has it.
		if(hotel != null && "N".equals(hotel.isOnline)){//下架房型
			holder.roomsLeftText.setBackgroundColor(SessionManager.getColor(R.color.orange));
			holder.roomsLeftText.setText(SessionManager.getString(R.string.hotel_xiaxin));
		} else if("N".equals(room.enoughRoom)){//房间数不足
			holder.roomsLeftText.setBackgroundColor(SessionManager.getColor(R.color.orange));
			holder.roomsLeftText.setText(SessionManager.getString(R.string.soldout_room));
		} else {
			holder.roomsLeftText.setBackground(null);
			holder.roomsLeftText.setText("");
		}
		// This runs after the status label, so it can overwrite it: with the hotel offline,
		// sourceFrom 1 and roomNumberLeft 3, the label turns green with the coupon text and the
		// count view shows 3. Every other case hides the count, which a recycled row needs.
		if(room.sourceFrom != 0){
			if(room.roomNumberLeft > 0){
				holder.roomsLeftText.setBackgroundColor(SessionManager.getColor(R.color.green));
				holder.roomsLeftText.setText(SessionManager.getString(R.string.get_coupon));
				holder.roomsLeftNumText.setVisibility(View.VISIBLE);
				holder.roomsLeftNumText.setText("还剩" + room.roomNumberLeft + "间");
			}else{
				holder.roomsLeftNumText.setVisibility(View.GONE);
			}
		} else {
			holder.roomsLeftNumText.setVisibility(View.GONE);
		}
		
		// A room with no pictures gets an empty URL; getPicList must not return null, since size
		// is called on it.
		String imgUrl = "";
		if (rooms.get(position).getPicList().size() != 0) {
			imgUrl = rooms.get(position).getPicList().get(0);
		}
		ImageLoader.getInstance().displayImage(imgUrl, holder.roomImage,options,new RoomImageLoadingListener(this));
		
		return convertView;
	}

	/**
	 * The list is kept by reference and must be non-null, since getCount and getView call it
	 * directly.
	 */
	public void reflush(List<Room> rooms) {
		this.rooms = rooms;
		notifyDataSetChanged();
	}

}
