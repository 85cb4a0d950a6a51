/*
 * Backs the home list with two row types: position 0 always shows an activity header, a ViewPager
 * over the activity list, and every other position shows a hotel card. The header takes the slot
 * of the first list entry, so the hotel at index 0 is fetched but not drawn, and getCount still
 * equals hotels.size(). Activities arrive separately through setAtivities, which triggers a
 * rebind, and the static getActivities accessor hands them to other code. Hotel cards mirror the
 * seckill rows, with star text or a rating bar, address and a struck-through original price. The
 * ImageLoader is supplied by the caller.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.HotelActivityBean;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.utils.HotelUtils;
import com.aldatra.hotel.utils.ListUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.ActivityPageChangeListener;
import unnamed.IndexImageLoadingListener;
import unnamed.IndexViewHolder;

/**
 * 首页秒杀ListView适配器---内部使用新的viewpager中显示活动
 */
public class NewIndexListViewAdapter extends BaseAdapter {
	private String tag = NewHotelListViewAdapter.class.getSimpleName();
	private Context context;
	private List<NewHotel> hotels;
	private HotelActivityBean activities;
	private DisplayImageOptions options;
	// 标记没有房间的bitmap
	private Bitmap noRoomBitmap;
	private Bitmap soldOutBitmap;

	private final int imageWidth = 640;
	private final int imageHeight = 380;
	private SimpleImageLoadingListener listener = new IndexImageLoadingListener(this, null);

	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	/**
	 * getItemViewType returns these values, and getViewTypeCount reports 2, so ListView recycles
	 * header and hotel rows in separate pools and never hands a header view to a hotel position.
	 */
	public static final int FIRST_ITEM = 0;
	public static final int COMM_ITEM = 1;

	public NewIndexListViewAdapter(Context context, ImageLoader imageLoader, List<NewHotel> hotels) {
		this.context = context;
		this.hotels = hotels;
		this.imageLoader = imageLoader;
		// resetViewBeforeLoading clears a recycled card's old image before the new one loads;
		// corners are rounded with radius 14 like the badges below.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.app_icon).showImageOnFail(R.drawable.app_icon).showImageOnLoading(R.drawable.app_icon)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(14)).build();
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 8;

		// Badge bitmaps are built once here and shared by all rows.
		Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_room_bg);
		noRoomBitmap = Bitmap.createScaledBitmap(HotelUtils.getTopRightCornerBitmap(srcBitmap, 14), srcBitmap.getWidth(), srcBitmap.getHeight(), true);

		srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sold_out_bg);
		soldOutBitmap = Bitmap.createScaledBitmap(HotelUtils.getTopRightCornerBitmap(srcBitmap, 14), srcBitmap.getWidth(), srcBitmap.getHeight(), true);

		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Static so code holding only the adapter, such as the page listener, can read the current
	 * activities.
	 */
	public static HotelActivityBean getActivities(NewIndexListViewAdapter adapter) {
		return adapter.activities;
	}

	/**
	 * Passing null is allowed and hides the header on the next bind.
	 */
	public void setAtivities(HotelActivityBean activities) {
		this.activities = activities;

		notifyDataSetChanged();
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
		return position;
	}

	public void reflush(List<NewHotel> hotels) {
		this.hotels = hotels;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read for every position, including 0, so the list must hold at least one hotel for the
		// header to appear.
		NewHotel newHotel = hotels.get(position);
		IndexViewHolder holder = null;
		// The type is resolved before inflation so a new view gets the layout and holder fields
		// that match its position.
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new IndexViewHolder(null);
			if (type == FIRST_ITEM) {
				convertView = inflater.inflate(R.layout.item_index_activity, null);
				holder.activityLayout = convertView.findViewById(R.id.index_activity_layout);
				holder.activityPager = (ViewPager) convertView.findViewById(R.id.index_activity_viewpager);
				holder.activityIndexText = (TextView) convertView.findViewById(R.id.index_activity_index_tv);
			} else {
				convertView = inflater.inflate(R.layout.item_index, null);
				holder.statusImage = (ImageView) convertView.findViewById(R.id.item_seckill_empty_image);
				holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.item_seckill_ll);
				holder.hotelImage = (ImageView) convertView.findViewById(R.id.item_seckill_iv);
				holder.nameText = (TextView) convertView.findViewById(R.id.seckill_hotel_name_tv);
				holder.hourCountText = (TextView) convertView.findViewById(R.id.seckill_hour_count_tv);
				holder.priceText = (TextView) convertView.findViewById(R.id.seckill_price_tv);
				holder.starText = (TextView) convertView.findViewById(R.id.seckill_hotel_star_tv);
				holder.starBar = (RatingBar) convertView.findViewById(R.id.seckill_hotel_ratebar);
				holder.addressText = (TextView) convertView.findViewById(R.id.seckill_hotel_address_tv);
				holder.originPriceText = (TextView) convertView.findViewById(R.id.seckill_hotel_oprice_tv);
			}
			convertView.setTag(holder);
		} else {
			holder = (IndexViewHolder) convertView.getTag();
		}

		if (type == FIRST_ITEM) {
			// The header collapses with GONE when there are no activities.
			if (activities == null || !ListUtils.isListNotNull(activities.activityList)) {
				holder.activityLayout.setVisibility(View.GONE);
			} else {
				holder.activityLayout.setVisibility(View.VISIBLE);
				// The index text is hidden first and shown only for more than one activity,
				// starting at "(1/n)": three activities give "(1/3)", and the page listener
				// receives the holder so it can update that text.
				holder.activityIndexText.setVisibility(View.GONE);
				if (activities.activityList.size() > 1) {
					holder.activityIndexText.setVisibility(View.VISIBLE);
					holder.activityIndexText.setText("(1/" + activities.activityList.size() + ")");
					holder.activityPager.setOnPageChangeListener(new ActivityPageChangeListener(this, holder));
				}
				// A fresh pager adapter is built on every bind of the header.
				ActivitesPagerAdapter pagerAdapter = new ActivitesPagerAdapter(context, activities.activityList);
				holder.activityPager.setAdapter(pagerAdapter);
			}
		} else {
			holder.nameText.setText(newHotel.name);
			// Unlike the seckill list, GONE is used here, so topic cards collapse the info block
			// and badge.
			if (newHotel.isTopic) {// 广告信息
				holder.infoLayout.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.GONE);
			} else {
				holder.infoLayout.setVisibility(View.VISIBLE);
				// Same rule as the seckill rows: the offline check runs second and replaces the
				// no-room badge.
				if ("N".equals(newHotel.emptyrooms)) {
					holder.statusImage.setVisibility(View.VISIBLE);
					holder.statusImage.setImageBitmap(noRoomBitmap);
				} else {
					holder.statusImage.setVisibility(View.GONE);
				}
				if ("N".equals(newHotel.isOnline)) {
					holder.statusImage.setVisibility(View.VISIBLE);
					holder.statusImage.setImageBitmap(soldOutBitmap);
				}

				holder.hourCountText.setText(String.valueOf(newHotel.lastHour));
				holder.priceText.setText(String.valueOf(newHotel.price));

				// A starNum of 0 shows the star text; any other value shows a non-clickable rating
				// bar, so starNum 4 gives a 4-star bar.
				if (newHotel.starNum == 0) {
					holder.starText.setText(newHotel.star);
					holder.starText.setVisibility(View.VISIBLE);
					holder.starBar.setVisibility(View.GONE);
				} else {
					holder.starText.setVisibility(View.GONE);
					holder.starBar.setNumStars(newHotel.starNum);
					holder.starBar.setVisibility(View.VISIBLE);
					holder.starBar.setClickable(false);
				}
				holder.addressText.setText(newHotel.address);

				holder.originPriceText.setText(SessionManager.getString(R.string.hotel_original_price) + newHotel.maxPrice);

				holder.originPriceText.getPaint().setFlags(holder.originPriceText.getPaint().getFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);

			}

			Bitmap bitmap = null;
			if (bitmap != null) {
				holder.hotelImage.setImageBitmap(bitmap);
			} else {
				imageLoader.displayImage(newHotel.welcomeImage, holder.hotelImage, options, listener);
			}

		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the header; every other position is a hotel card.
		return position == 0 ? FIRST_ITEM : COMM_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
