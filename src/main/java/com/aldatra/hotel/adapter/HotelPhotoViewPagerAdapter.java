/*
 * Pages through a fixed array of photo URLs, one image page per entry. instantiateItem inflates a
 * page, finds its image view and progress spinner, and starts a fade-in load whose listener
 * receives this adapter and the spinner. destroyItem removes the page, and the page count is the
 * array length.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.aldatra.hotel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import unnamed.PhotoLoadingListener;

public class HotelPhotoViewPagerAdapter extends  PagerAdapter{
    private static final String TAG=HotelPhotoViewPagerAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	private String[] photoUrls;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public HotelPhotoViewPagerAdapter(Context context,String[] photoUrls){
		this.photoUrls=photoUrls;
        inflater = LayoutInflater.from(context);
        // Only disk caching is set in these options, not memory caching. The view is cleared
        // before each load, and images fade in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.global_default_appcover)
                .showImageOnFail(R.drawable.global_default_appcover)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return photoUrls.length;
	}

	/**
	 * Holds only the image view of the most recently instantiated page and is overwritten on each
	 * instantiateItem.
	 */
	ImageView imageView;
	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		final View imageLayout = inflater.inflate(R.layout.item_image_loader_activity, view, false);
        // A Java assert statement is checked only when assertions are enabled at run time.
        assert imageLayout != null;
        imageView = (ImageView) imageLayout.findViewById(R.id.imageLoaderAvtivity_image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.imageLoader_loading);
        String imageUrl=photoUrls[position];
        Log.e(TAG, imageUrl+"                  dddd");
        imageLoader.displayImage(imageUrl, imageView, displayOptions,new PhotoLoadingListener(this,spinner));

        // The inflated root is both added and returned, so isViewFromObject can match it by
        // equality and destroyItem can remove it.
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
		
		return null;
	}

}
