/*
 * Pages through a list of picture URLs, giving each page a freshly inflated layout whose image the
 * shared Universal Image Loader singleton fills asynchronously, using one set of display options
 * built in the constructor. The ViewPager calls instantiateItem to add a page to the container and
 * uses the returned view as that page's key. isViewFromObject matches pages by that key, and
 * destroyItem removes the view again. No state is saved or restored.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.aldatra.hotel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import unnamed.RoomPhotoLoadingListener;

/** viewPager适配器 */
public class RoomPhotoViewPagerAdapter extends PagerAdapter {

	/**
	 * Built once in the constructor and shared by all pages: a missing or failed URL shows
	 * location_default, images are cached on disk, scaled exactly to the view, decoded as RGB_565
	 * and faded in over 300 ms.
	 */
	private DisplayImageOptions displayOptions;

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Held by reference, so the page count tracks this list's current size.
	 */
	private List<String> pictureUrls;

	private Context context;

	// 供图片加载监听器读取上下文
	public static Context getContext(RoomPhotoViewPagerAdapter adapter) {
		return adapter.context;
	}

	public RoomPhotoViewPagerAdapter(Context context, List<String> pictureUrls) {
		this.pictureUrls = pictureUrls;
		this.context = context;
		inflater = LayoutInflater.from(context);

		// 图片加载配置
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.location_default).showImageOnFail(R.drawable.location_default).resetViewBeforeLoading(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pictureUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated with attachToRoot false so that the addView call below attaches it exactly
		// once.
		View imageLayout = inflater.inflate(R.layout.item_hotel_picture, view, false);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
		String imageUrl = pictureUrls.get(position);
		// The listener receives this adapter and this page's own spinner, and can reach the
		// context through the static getContext.
		imageLoader.displayImage(imageUrl, imageView, displayOptions, new RoomPhotoLoadingListener(this, spinner));

		// Index 0 only sets the child order in the container; the ViewPager finds pages through
		// the returned key, not through that order.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves nothing, which matches the empty restoreState.
		return null;
	}

}
