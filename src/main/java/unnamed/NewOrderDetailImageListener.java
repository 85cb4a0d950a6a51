/*
 * Links an image load on the order detail screen to that activity's progress bar. The bar appears
 * when loading starts and is hidden on failure or completion. A finished load is shown with
 * rounded corners through HotelUtils, with 5 as the second argument. A cancelled load changes
 * nothing, so a bar shown at the start stays visible.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.utils.HotelUtils;
import com.aldatra.hotel.views.NewOrderDetailActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class NewOrderDetailImageListener  extends SimpleImageLoadingListener {
	final NewOrderDetailActivity activity;
	public NewOrderDetailImageListener(final NewOrderDetailActivity activity) {
		this.activity = activity;
	}

	public void onLoadingStarted(String uri, View view) {
		NewOrderDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
	}

	public void onLoadingFailed(String uri, View view, FailReason failReason) {
		NewOrderDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
	}

	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		NewOrderDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
		if(view instanceof  ImageView) {
			ImageView imageView = (ImageView) view;
			// A null bitmap leaves the ImageView unchanged, although the progress bar has already
			// been hidden above.
			if(loadedImage != null) {
				imageView.setImageBitmap(HotelUtils.getRoundedCornerBitmap(loadedImage, 5));
			}
		}
		
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}
}
