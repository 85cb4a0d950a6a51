/*
 * Pages through a hotel's picture URLs at the top of its detail screen. Each URL is loaded into a
 * centre-cropped image view through the shared ImageLoader, with a placeholder while loading and
 * for empty or failed URLs. Each page's click listener receives the adapter and that page's URL,
 * and the static getContext and getPicUrls accessors expose the adapter's private state to such
 * listener code.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldatra.hotel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.DetailPicClickListener;

/**
 * 酒店详细介绍顶部大图
 * 
 */
public class HotelDetailPicAdapter extends PagerAdapter
{

	private Context				context;
	private ArrayList<String>	picUrls;
	private LayoutInflater		inflater;
	private ImageLoader			imageLoader;
	private DisplayImageOptions	displayOptions;

	// 供点击监听器读取
	public static Context getContext(HotelDetailPicAdapter adapter)
	{
		return adapter.context;
	}

	public static ArrayList<String> getPicUrls(HotelDetailPicAdapter adapter)
	{
		// Hands out the adapter's own list reference, so changes made through it affect what
		// getCount and instantiateItem see.
		return adapter.picUrls;
	}

	public HotelDetailPicAdapter(Context context, ArrayList<String> picurls)
	{
		this.context = context;
		this.picUrls = picurls;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bg_item_default_pic).showImageOnFail(R.drawable.bg_item_default_pic)
				.showImageOnLoading(R.drawable.bg_item_default_pic).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount()
	{
		// The count follows the constructor's list; after that list changes, notifyDataSetChanged
		// must be called before the pager sees it.
		return picUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup view, int position)
	{
		// The page view doubles as the object key, which is why isViewFromObject compares by
		// identity and destroyItem removes that same object.
		View convertView = inflater.inflate(R.layout.item_ad_imageview, view, false);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_ad_pic_item);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		String url = picUrls.get(position);
		imageLoader.displayImage(url, image, displayOptions);

		image.setOnClickListener(new DetailPicClickListener(this,url));

		view.addView(convertView, 0);
		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object)
	{
		view.removeView((View) object);
	}
}
