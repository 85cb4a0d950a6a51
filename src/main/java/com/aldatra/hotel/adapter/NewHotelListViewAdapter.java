/*
 * Feeds a ListView with hotel rows: each row is inflated from item_hotel once, its child views are
 * cached in a holder stored as the view's tag, and every getView call refills that holder from the
 * NewHotel at the given position. The list is swapped through reflush, and images load
 * asynchronously through the process-wide ImageLoader using one set of display options built in
 * the constructor.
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
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.ItemImageLoadingListener;
import unnamed.HotelListViewHolder;

public class NewHotelListViewAdapter extends BaseAdapter {
	private String tag = NewHotelListViewAdapter.class.getSimpleName();
	private Context context;
	/**
	 * Never null: the constructor substitutes an empty list for null, and reflush ignores null.
	 */
	private List<NewHotel> hotels;
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public NewHotelListViewAdapter(Context context, List<NewHotel> hotels) {
		this.context = context;
		if (hotels == null) {
			this.hotels = new ArrayList<NewHotel>();
		} else {
			this.hotels = hotels;
		}
		// The def drawable is shown while loading, for an empty URI and on failure; results are
		// cached in memory and on disk, and RGB_565 stores 2 bytes per pixel instead of the 4 of
		// ARGB_8888.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.def).showImageOnLoading(R.drawable.def).showImageOnFail(R.drawable.def).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return hotels.size();
	}

	@Override
	public NewHotel getItem(int position) {
		return hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so after reflush the same id can refer to a different
		// hotel.
		return position;
	}

	/**
	 * A null argument is ignored and the previous list stays on screen; a non-null list is kept by
	 * reference and the ListView is told to rebind its rows.
	 */
	public void reflush(List<NewHotel> hotels) {
		if (hotels != null) {
			this.hotels = hotels;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelListViewHolder holder = null;
		// Only a brand-new row pays for inflation and findViewById; a recycled row gets the same
		// lookups back from its tag.
		if (convertView == null) {
			holder = new HotelListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel, null);
			holder.hotelImage = (ImageView) convertView.findViewById(R.id.main_new_hotel_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.main_new_hotel_name_tv);
			holder.starText = (TextView) convertView.findViewById(R.id.main_new_hotel_star_tv);
			holder.scoreText = (TextView) convertView.findViewById(R.id.main_new_hotel_score_tv);
			holder.distanceText = (TextView) convertView.findViewById(R.id.main_new_hotel_distance_tv);
			holder.hourPriceText = (TextView) convertView.findViewById(R.id.main_new_hotel_hour_price_tv);
			holder.originPriceText = (TextView) convertView.findViewById(R.id.main_new_hotel_hour_orign_price_tv);
			holder.statusText = (TextView) convertView.findViewById(R.id.main_new_hotel_enough_image);
			holder.latestHourText = (TextView) convertView.findViewById(R.id.main_new_hotel_latest_hour_tv);
			convertView.setTag(holder);
		} else {
			holder = (HotelListViewHolder) convertView.getTag();
		}
		NewHotel newHotel = hotels.get(position);
		// StringUtils.isNotEmpty is false for both null and "", so in either case the row falls
		// back to shortName.
		if(StringUtils.isNotEmpty(newHotel.name)){
			holder.nameText.setText(newHotel.name);
		}else{
			holder.nameText.setText(newHotel.shortName);
		}
		
		// A recycled row may still carry a badge, so the else branch hides it; the offline check
		// runs afterwards and wins, so a hotel with emptyrooms "N" and isOnline "N" shows
		// sold_out_bg.
		if ("N".equals(newHotel.emptyrooms)) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setBackgroundResource(R.drawable.empty_room_bg);
		} else {
			holder.statusText.setVisibility(View.GONE);
		}
		if ("N".equals(newHotel.isOnline)) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setBackgroundResource(R.drawable.sold_out_bg);
		}
		// Visibility is set in both branches because a recycled row may have had its star hidden
		// by an earlier hotel.
		if(StringUtils.isEmpty(newHotel.star)){
			holder.starText.setVisibility(View.GONE);
		}else{
			holder.starText.setVisibility(View.VISIBLE);
			holder.starText.setText(newHotel.star);
		}
		
		if(StringUtils.isEmpty(newHotel.score)){
			holder.scoreText.setVisibility(View.GONE);
		}else{
			holder.scoreText.setVisibility(View.VISIBLE);
			// The score gets a localized suffix; a null or empty score hides the view instead.
			holder.scoreText.setText(newHotel.score + SessionManager.getString(R.string.hotel_score_fen));
		}
		
		
		holder.distanceText.setText(MapUtils.getDistince(newHotel.distance));
		holder.hourPriceText.setText(String.valueOf(newHotel.price));
		holder.originPriceText.setText(SessionManager.getString(R.string.hotel_original_price)+String.valueOf(newHotel.maxPrice));
		// The strike-through flag is ORed into the existing paint flags, so other flags survive
		// and repeating it on every bind changes nothing.
		holder.originPriceText.getPaint().setFlags(holder.originPriceText.getPaint().getFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		holder.latestHourText.setText(String.valueOf(newHotel.lastHour) + SessionManager.getString(R.string.hotel_hour));
		// The listener receives this adapter; a null or empty imgUrl shows the def placeholder set
		// in the options.
		imageLoader.displayImage(newHotel.imgUrl, holder.hotelImage, options, new ItemImageLoadingListener(this));
		return convertView;
	}
}
