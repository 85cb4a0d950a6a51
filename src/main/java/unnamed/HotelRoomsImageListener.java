/*
 * Feeds row images for a room list adapter as an image-loader listener. While a load runs and
 * after it fails, the view shows the adapter's placeholder bitmap, passed through
 * HotelUtils.getRoundedCornerBitmap with 15 as the second argument. A finished load gets the same
 * treatment with the loaded bitmap. A cancelled load leaves the view as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.HotelRoomsAdapter;
import com.aldatra.hotel.utils.HotelUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class HotelRoomsImageListener   extends SimpleImageLoadingListener {
	final HotelRoomsAdapter adapter;
	public HotelRoomsImageListener(final HotelRoomsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Views that are not ImageViews are skipped, so the cast below cannot fail.
		if(view instanceof  ImageView) {
			if(view != null) {
				ImageView imageView = (ImageView) view;
				imageView.setImageBitmap(
						HotelUtils.getRoundedCornerBitmap(HotelRoomsAdapter.getPlaceholderBitmap(adapter), 15));
			}
		}
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if(view instanceof  ImageView) {
			if(view != null) {
				ImageView imageView = (ImageView) view;
				imageView.setImageBitmap(
						HotelUtils.getRoundedCornerBitmap(HotelRoomsAdapter.getPlaceholderBitmap(adapter), 15));
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if( view instanceof  ImageView) {
			ImageView imageView = (ImageView) view;
			// A null bitmap leaves the placeholder set by onLoadingStarted in place.
			if(loadedImage != null) {
				imageView.setImageBitmap(HotelUtils.getRoundedCornerBitmap(loadedImage, 15));
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
