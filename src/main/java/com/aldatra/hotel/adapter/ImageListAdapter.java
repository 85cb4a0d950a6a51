/*
 * Shows a list of image URLs as ViewPager pages. Each image is fitted inside its view without
 * cropping and loaded through the shared ImageLoader, with a placeholder while loading and for
 * empty or failed URLs. Unlike the other pager adapters, the click listener receives only the
 * adapter and not the page's URL, and the static getContext accessor lets that listener reach the
 * context.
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

import java.util.List;

import unnamed.ImageListClickListener;

public class ImageListAdapter extends PagerAdapter
{
	private List<String> imageUrls;
	private Context				context;
	private LayoutInflater		inflater;
	private ImageLoader			imageLoader;
	private DisplayImageOptions	displayOptions;

	// 供点击监听器读取
	public static Context getContext(ImageListAdapter adapter)
	{
		return adapter.context;
	}

	public ImageListAdapter(Context context, List<String> imageUrls)
	{
		this.context = context;
		this.imageUrls = imageUrls;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bg_item_default_pic).showImageOnFail(R.drawable.bg_item_default_pic)
				.showImageOnLoading(R.drawable.bg_item_default_pic).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount()
	{
		// The page count follows the list passed to the constructor; if that list changes,
		// notifyDataSetChanged must be called before the pager sees it.
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup view, int position)
	{
		View convertView = inflater.inflate(R.layout.item_ad_imageview, view, false);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_ad_pic_item);
		// FIT_CENTER keeps the whole image visible and its aspect ratio intact, so it may be
		// letterboxed inside the view.
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);

		String imageUrl = imageUrls.get(position);
		imageLoader.displayImage(imageUrl, image, displayOptions);

		image.setOnClickListener(new ImageListClickListener(this));

		view.addView(convertView, 0);
		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object)
	{
		// Removes exactly the view that instantiateItem returned as the key for this position.
		view.removeView((View) object);
	}
}
