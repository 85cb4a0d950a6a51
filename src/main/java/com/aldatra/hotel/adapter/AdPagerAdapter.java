/*
 * Supplies ViewPager pages for a list of advertisements. Each page is an inflated image view whose
 * picture the shared ImageLoader loads asynchronously, with rounded corners and a placeholder
 * drawable while loading and for empty or failed URLs. A click on a page hands the adapter and its
 * advertisement to a listener. The static openAd method lets that outside code run the private
 * handleAction, which dispatches on action_type to a web page dialog, the hotel detail screen or
 * the ad hotel list screen.
 */
package com.aldatra.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Advertisement;
import com.aldatra.hotel.ui.AdHotelListActivity;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import unnamed.AdItemClickListener;
import unnamed.DialogHelper;
import unnamed.DensityUtil;
import com.aldatra.hotel.utils.DFBLog;

/**
 * 广告图片ViewPager适配器
 */
public class AdPagerAdapter extends PagerAdapter
{
	/**
	 * Values of Advertisement.action_type that handleAction recognises; any other value makes a
	 * click do nothing.
	 */
	public static final int	TYPE_WEB			= 1;	/* 网页链接 */
	public static final int	TYPE_HOTEL_DETAIL	= 2;	/* 酒店详细信息 */
	public static final int	TYPE_HOTEL_LIST		= 3;	/* 酒店列表 */

	private List<Advertisement> ads;
	private Context				context;
	private LayoutInflater		inflater;
	private ImageLoader			imageLoader;
	private DisplayImageOptions	displayOptions;

	/**
	 * Static, so every instance shares it, and each constructor overwrites it with 5dp converted
	 * to pixels for that context's screen density.
	 */
	private static int			cornerRadius;

	public AdPagerAdapter(Context context, List<Advertisement> ads)
	{
		this.ads = ads;
		this.context = context;
		cornerRadius = DensityUtil.dip2px(context, 5f);
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory.
		// resetViewBeforeLoading clears the view so an earlier picture does not show while the new
		// one loads.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bg_item_default_pic).showImageOnFail(R.drawable.bg_item_default_pic)
				.showImageOnLoading(R.drawable.bg_item_default_pic).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
	}

	@Override
	public int getCount()
	{
		return ads.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup view, int position)
	{
		// Inflated with attachToRoot false so the page can be added explicitly at index 0 below.
		// The same view is returned as the key object that isViewFromObject compares by identity.
		View convertView = inflater.inflate(R.layout.item_ad_imageview, view, false);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_ad_pic_item);
		image.setScaleType(ImageView.ScaleType.FIT_XY);

		Advertisement advertisement = ads.get(position);
		imageLoader.displayImage(advertisement.pic_url, image, displayOptions);

		image.setOnClickListener(new AdItemClickListener(this, advertisement));

		view.addView(convertView, 0);
		return convertView;
	}

	private void handleAction(Advertisement advertisement)
	{
		Intent intent = new Intent();
		switch(advertisement.action_type)
		{
		case TYPE_WEB:// 网页链接

			// The context is cast to Activity, so this branch needs the adapter to have been built
			// with an Activity context.
			DialogHelper.openWebPage((Activity) context, advertisement.name, advertisement.action_code, true);
			break;

		case TYPE_HOTEL_DETAIL:
			intent.setClass(context, HotelDetailActivity.class);
			try
			{
				// If action_code is not an integer, the exception is swallowed and the detail
				// screen still starts, only without the hotel id extra.
				intent.putExtra("intent_hotel_id", Integer.parseInt(advertisement.action_code));
			} catch(Exception e)
			{
			}
			DFBLog.d("action_code", advertisement.action_code);
			context.startActivity(intent);
			break;
		case TYPE_HOTEL_LIST:
			if(advertisement != null)
			{
				intent.setClass(context, AdHotelListActivity.class);
				intent.putExtra("intent_action_name", advertisement.name);
				intent.putExtra("intent_action_code", advertisement.action_code);
				context.startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object)
	{
		// Removes the exact view that instantiateItem returned, because that view is the page's
		// key object.
		view.removeView((View) object);
	}

	public static void openAd(AdPagerAdapter adapter, Advertisement advertisement)
	{
		adapter.handleAction(advertisement);
	}

}
