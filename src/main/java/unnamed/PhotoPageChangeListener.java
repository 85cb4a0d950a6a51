package unnamed;

import android.support.v4.view.ViewPager;

import com.aldatra.hotel.ui.HotelDetailActivity;

/**
 * Keeps the photo counter in step with the pager.
 */
public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	final HotelDetailActivity activity;

	public PhotoPageChangeListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The counter follows the page that is selected; position 0 of 5 photos reads "1 / 5", as
		// the detail writes it first.
		HotelDetailActivity.getPicIndexView(activity).setText((position + 1) + " / " + HotelDetailActivity.getPictures(activity).size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
