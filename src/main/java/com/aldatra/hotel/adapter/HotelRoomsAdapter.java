/*
 * Lists a hotel's rooms with the name, actual price, booking type, bed and stay or breakfast
 * details, a struck-through market price and the first room picture. getView inflates a new row on
 * each call, stores a fresh holder in the holder field, and then runs initViews and bindRoom, in
 * that order, to fill it. The booking type given to the constructor decides both the label colour
 * and whether stay hours or breakfast follow the bed type. A placeholder bitmap decoded from
 * resources is exposed through a static accessor.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Room;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.HotelRoomsImageListener;
import unnamed.RoomViewHolder;

public class HotelRoomsAdapter extends BaseAdapter {
    
    private DisplayImageOptions displayOptions;
    private Context context;
    private List<Room> rooms;
    private String bookingType;
    private String date;
    private RoomViewHolder holder;
    private Bitmap placeholderBitmap;
  
    /**
     * This constructor starts with an empty list, leaves bookingType and date null and uses the
     * generic cover as placeholder. The other constructor uses the room-specific drawable instead.
     */
    public HotelRoomsAdapter(Context context) {
    	this.context=context;
    	rooms = new ArrayList<Room>();
    	displayOptions = new DisplayImageOptions.Builder()
    	                    .cacheInMemory(false)
    	                    .cacheOnDisc(true)
    	                    .bitmapConfig(Bitmap.Config.RGB_565)
    	                    .build();
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.global_default_appcover);
    }
    
    public HotelRoomsAdapter(Context context, List<Room> rooms,String bookingType,String date) {
    	this.context=context;
    	this.rooms=rooms; 
    	this.bookingType=bookingType;
    	this.date = date;
    	displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
    	placeholderBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.hotel_room_default);
    }

    public int getCount() {
        return rooms.size();
    }

    public Room getItem(int position) {
        return rooms.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Returns the adapter's single decoded placeholder bitmap and does not decode it again.
     */
    public static Bitmap getPlaceholderBitmap(HotelRoomsAdapter adapter){
        
        return adapter.placeholderBitmap;
    }

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater listContainer = LayoutInflater.from(context);
		// A new holder and a new row are made on every call; convertView is ignored, so rows are
		// never recycled.
		holder = new RoomViewHolder(this, null);
		convertView = listContainer.inflate(R.layout.hotel_rooms_item, null);
		
		initViews(convertView);
		bindRoom(position);
		
		return convertView;
	}

	/**
	 * 初始化Item视图
	 * 
	 * @param convertView
	 */
	private void initViews(View convertView) {
		holder.imageView = (ImageView) convertView.findViewById(R.id.hotel_rooms_listview_item_imageloader);
		holder.nameView = (TextView) convertView.findViewById(R.id.hotel_rooms_listview_item_rooms_name);
		holder.bedTypeView = (TextView) convertView.findViewById(R.id.hotel_rooms_listview_item_bedtype);
		holder.areaView = (TextView) convertView.findViewById(R.id.hotel_rooms_listview_item_area);
		holder.priceView = (TextView) convertView.findViewById(R.id.hotel_rooms_listview_item_price);
        holder.floorView = (TextView) convertView.findViewById(R.id.v_floor);
	}
	
	/**
	 * 绑定房间数据
	 * @param position
	 */
	private void bindRoom(int position) {
		Room room = rooms.get(position);
		holder.nameView.setText(room.getName());
		holder.priceView.setText(room.getActPrice()+"");//实际房价
		holder.areaView.setText(bookingType);//开房类型
		String bedType = room.getBedType();
		// An empty or null bed type is replaced by the bed_type string resource.
		if(StringUtils.isEmpty(bedType)){
		    bedType  = SessionManager.getString(R.string.bed_type);
		}
		//钟点房
		if("钟点房".equals(bookingType))
		{
			// For the 钟点房 type, the label turns red and the bed line shows hours, so a bed type 大床
			// with 4 hours reads 大床/4小时. Any other type, null included, gets the green label and
			// breakfast.
			holder.areaView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.global_red_speci));
			holder.bedTypeView.setText(bedType+"/"+room.getLastHour()+"小时");//停留时间
		}else{
			holder.bedTypeView.setText(bedType+"/"+room.getBreakfast());;//早餐
			holder.areaView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.global_green_speci));
		}
        holder.floorView.setText("￥" + room.getPrice());// 市场房价
        // OR-ing in the strike-through bit keeps the paint's other flags, so the only change is a
        // line through the market price.
        holder.floorView.getPaint().setFlags(holder.floorView.getPaint().getFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);

		// A room with no pictures passes an empty string as the URL instead of the first list
		// entry.
		String imageUrl = "";
		if(rooms.get(position).getPicList().size() != 0 ){
		        imageUrl = rooms.get(position).getPicList().get(0);
		} 
		ImageLoader.getInstance().displayImage(imageUrl, holder.imageView,displayOptions,new HotelRoomsImageListener(this));
	}
	
	/**
	 * Replaces only the room list and redraws; the booking type and date stay as they were.
	 */
	public void reflush(List<Room> rooms){
	    this.rooms = rooms;
	    this.notifyDataSetChanged();
	}

}
