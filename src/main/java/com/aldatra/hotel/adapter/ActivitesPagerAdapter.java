/*
 * Feeds a pager with one rounded image page per activity in the supplied list. instantiateItem
 * inflates a page, attaches a click listener built from this adapter and the page position, and
 * starts an asynchronous load of the activity's welcome photo through the shared ImageLoader
 * singleton. destroyItem removes that page again. Two static helpers give code outside the class
 * access to the private list and to the launch of NewHotelSeckillListActivity, which copies an
 * activity's name, id and status into Intent extras.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.HotelActivityBean.Activity;
import com.aldatra.hotel.views.NewHotelSeckillListActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import unnamed.ActivityImageLoadListener;
import unnamed.ActivityItemClickListener;

public class ActivitesPagerAdapter extends PagerAdapter{

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<Activity> activities;
    private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions displayOptions;

	// 供点击监听器和图片加载监听器访问
	public static List getActivities(ActivitesPagerAdapter adapter) {
		return adapter.activities;
	}

	public static void launchSeckillActivity(ActivitesPagerAdapter adapter, Activity activity) {
		adapter.startSeckillActivity(activity);
	}

	public ActivitesPagerAdapter(Context context, List<Activity> activities){
		this.activities=activities;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The cover drawable shows while loading, for an empty URL and on failure. RGB_565 uses
		// two bytes per pixel instead of four, and the displayer rounds the corners with radius
		// 10.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.global_default_appcover)
			.showImageOnFail(R.drawable.global_default_appcover)
			.showImageOnLoading(R.drawable.global_default_appcover)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(10))
			.build();
	}

	@Override
	public void destroyItem(ViewGroup contanier,int position,Object object) {
		contanier.removeView((View)object);
	}

	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final View imageLayout = inflater.inflate(R.layout.item_image_loader_activity, container, false);
		final ImageView imageView =(ImageView)imageLayout.findViewById(R.id.imageLoaderAvtivity_image);
		imageView.setOnClickListener(new ActivityItemClickListener(this, position));
		Activity activity = activities.get(position);
		imageLoader.displayImage(activity.welcomePhotoUrl, imageView, displayOptions,new ActivityImageLoadListener(this));
		
		// The inflated root is both added and returned, so isViewFromObject can match the page by
		// equality and destroyItem can remove it.
		container.addView(imageLayout,0);
		
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	/**
	 * Returning null stores no adapter state, and restoreState likewise ignores whatever it is
	 * given.
	 */
	@Override
	public Parcelable saveState() {

		return null;
	}

	private void startSeckillActivity(Activity activity) {
	    Intent intent = new Intent(context, NewHotelSeckillListActivity.class);
	    // A null activity starts nothing. Joining the name to an empty string turns a null name
	    // into the text "null" instead of leaving a null extra.
	    if(activity!=null){
	        intent.putExtra("KEY_ACTIVITY_NAME", ""+activity.name);
            intent.putExtra("KEY_ACTIVITY_ID", activity.id);
            intent.putExtra("KEY_ACTIVITY_STATUS", activity.status);
            context.startActivity(intent);
	    }
    }

	public interface LoadingCompleteCallBack {
		void onLoadingComplete();
	}
}
