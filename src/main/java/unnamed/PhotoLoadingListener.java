/*
 * Ties one ProgressBar to one Universal Image Loader request. The spinner is shown when loading
 * starts and set to GONE when the load fails or completes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.aldatra.hotel.adapter.HotelPhotoViewPagerAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a hotel photo page's spinner while its picture loads.
 */
public class PhotoLoadingListener extends SimpleImageLoadingListener {
	final HotelPhotoViewPagerAdapter adapter;
	final ProgressBar spinner;

	public PhotoLoadingListener(HotelPhotoViewPagerAdapter adapter, ProgressBar spinner) {
		this.adapter = adapter;
		this.spinner = spinner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		spinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Hidden on failure as well as on success, so a failed load does not leave the spinner
		// running. Cancellation is not overridden and leaves the spinner as it is.
		spinner.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		spinner.setVisibility(View.GONE);
	}
}
