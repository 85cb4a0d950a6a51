package unnamed;

import android.support.v4.view.ViewPager;

import com.aldatra.hotel.views.NewHotelDetailActivity;

/**
 * Keeps the photo counter in step with the pager.
 */
public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	final NewHotelDetailActivity activity;

	public PhotoPageChangeListener(NewHotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Fires while scrolling, so the counter tracks the current page; position 0 of 5 photos
		// reads "(1/5)".
		NewHotelDetailActivity.getReloadText(activity).setText("(" + (position + 1) + "/" + NewHotelDetailActivity.getHotel(activity).photos.length + ")");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
