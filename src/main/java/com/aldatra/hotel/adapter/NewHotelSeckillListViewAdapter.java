/*
 * Renders hotel rows with a rounded welcome image, a status badge and the distance from the user's
 * last known location. Welcome images are first looked up in the adapter's own LruCache, keyed by
 * image URL and sized to an eighth of the maximum heap in kilobytes; only on a miss are they
 * handed to the ImageLoader with one shared listener. The two badge bitmaps are decoded once in
 * the constructor and reused by every row. Rows flagged isTopic keep their name and image but hide
 * the info block and badge.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.aldatra.hotel.R;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.utils.HotelUtils;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.SeckillBitmapLruCache;
import unnamed.SeckillImageLoadingListener;
import unnamed.SeckillViewHolder;

public class NewHotelSeckillListViewAdapter extends BaseAdapter {
	private String tag = NewHotelSeckillListViewAdapter.class.getSimpleName();
	/**
	 * Read in getView with the welcomeImage URL as key; filled through addBitmapToMemoryCache.
	 */
	private LruCache<String, Bitmap> memoryCache;
	private Context context;
	private List<NewHotel> hotels;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 标记没有房间的bitmap
	private Bitmap noRoomBitmap;
	private Bitmap soldOutBitmap;

	private final int imageWidth = 640;
	private final int imageHeight = 380;
	/**
	 * One listener instance is shared by every row's image request.
	 */
	private SimpleImageLoadingListener listener = new SeckillImageLoadingListener(this, null);

	public NewHotelSeckillListViewAdapter(Context context, List<NewHotel> hotels) {
		this.context = context;
		// Kept by reference with no null check, so it must be non-null before getCount is called.
		this.hotels = hotels;
		// Corners are rounded with RoundedBitmapDisplayer(14), EXIF orientation is honored, and
		// app_icon stands in while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.app_icon).showImageOnFail(R.drawable.app_icon).showImageOnLoading(R.drawable.app_icon)
				.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new RoundedBitmapDisplayer(14)).build();
		// Heap limit in kilobytes: a 256 MB maximum gives 262144, so cacheSize is 32768.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;
		memoryCache = new SeckillBitmapLruCache(this, cacheSize);

		// Each badge resource is decoded, passed to HotelUtils.getTopRightCornerBitmap with 14
		// (the displayer's corner radius), then scaled back to the source's width and height.
		Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_room_bg);
		noRoomBitmap = Bitmap.createScaledBitmap(HotelUtils.getTopRightCornerBitmap(srcBitmap, 14), srcBitmap.getWidth(), srcBitmap.getHeight(), true);

		srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sold_out_bg);
		soldOutBitmap = Bitmap.createScaledBitmap(HotelUtils.getTopRightCornerBitmap(srcBitmap, 14), srcBitmap.getWidth(), srcBitmap.getHeight(), true);
	}

	/**
	 * It stores only when the key is absent, so the first bitmap for a URL stays and later calls
	 * do not replace it.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null) {
			memoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return memoryCache.get(key);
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
		// The hotel is read before the holder because both the topic branch and the image key need
		// it.
		NewHotel newHotel = hotels.get(position);
		SeckillViewHolder holder = null;
		if (convertView == null) {
			holder = new SeckillViewHolder(null);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_seckill, null);
			holder.statusImage = (ImageView) convertView.findViewById(R.id.item_seckill_empty_image);
			holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.item_seckill_ll);
			holder.hotelImage = (ImageView) convertView.findViewById(R.id.item_seckill_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.seckill_hotel_name_tv);
			holder.hourCountText = (TextView) convertView.findViewById(R.id.seckill_hour_count_tv);
			holder.priceText = (TextView) convertView.findViewById(R.id.seckill_price_tv);
			holder.distanceText = (TextView) convertView.findViewById(R.id.seckill_hotel_distance_tv);
			holder.roomsLeftNumText = (TextView) convertView.findViewById(R.id.seckill_rooms_leftnum_tv);
			convertView.setTag(holder);
		} else {
			holder = (SeckillViewHolder) convertView.getTag();
		}

		holder.nameText.setText(newHotel.name);
		// INVISIBLE keeps the hidden views' space, so topic rows keep the same height as hotel
		// rows.
		if (newHotel.isTopic) {// 广告信息
			holder.infoLayout.setVisibility(View.INVISIBLE);
			holder.statusImage.setVisibility(View.INVISIBLE);
		} else {
			holder.infoLayout.setVisibility(View.VISIBLE);
			// If isOnline is also "N", the check below replaces the no-room badge with the
			// sold-out one.
			if ("N".equals(newHotel.emptyrooms)) {
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setImageBitmap(noRoomBitmap);
			} else {
				holder.statusImage.setVisibility(View.INVISIBLE);
			}
			if ("N".equals(newHotel.isOnline)) {
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setImageBitmap(soldOutBitmap);
			}
			holder.hourCountText.setText(String.valueOf(newHotel.lastHour));
			holder.priceText.setText(String.valueOf(newHotel.price));
			// Both location strings are converted on every bind, and the cast truncates the
			// distance: 1234.9 becomes 1234 before MapUtils.getDistince formats it.
			LatLng hotelLatLng = MapUtils.covertToGeoPoint(newHotel.latlng);
			LatLng userLatLng = MapUtils.covertToGeoPoint(SessionManager.getUserLastLatlng());
			int distance = (int) DistanceUtil.getDistance(userLatLng, hotelLatLng);
			holder.distanceText.setText(MapUtils.getDistince(distance));

			// The remaining-rooms count appears only when positive and is hidden otherwise,
			// clearing what a recycled row showed.
			if (newHotel.activityRoomNumber > 0) {
				holder.roomsLeftNumText.setVisibility(View.VISIBLE);
				holder.roomsLeftNumText.setText("还剩" + newHotel.activityRoomNumber + "间");
			}else{
				holder.roomsLeftNumText.setVisibility(View.GONE);
			}

		}

		// A cache hit bypasses the ImageLoader entirely; a miss starts an asynchronous load with
		// the rounded options.
		Bitmap bitmap = getBitmapFromMemCache(newHotel.welcomeImage);
		if (bitmap != null) {
			holder.hotelImage.setImageBitmap(bitmap);
		} else {
			imageLoader.displayImage(newHotel.welcomeImage, holder.hotelImage, options, listener);
		}
		return convertView;
	}

}
