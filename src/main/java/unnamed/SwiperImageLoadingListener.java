package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.SwiperAdapter;
import com.aldatra.hotel.utils.HotelUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows an order row's hotel photo with rounded corners, as the order detail screen does.
 */
public class SwiperImageLoadingListener extends SimpleImageLoadingListener {
	final SwiperAdapter adapter;

	public SwiperImageLoadingListener(SwiperAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		// Radius 5 here, against 15 in the room list. A non-ImageView keeps the loader's default
		// display.
		if (view instanceof ImageView && loadedImage != null) {
			((ImageView) view).setImageBitmap(HotelUtils.getRoundedCornerBitmap(loadedImage, 5));
		}
	}
}
