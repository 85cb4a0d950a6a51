package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.NewHotelListViewAdapter;
import com.aldatra.hotel.utils.HotelUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Rounds the corners of a hotel row's loaded picture; the placeholder stays while loading and on
 * failure.
 */
public class ItemImageLoadingListener extends SimpleImageLoadingListener {
	final NewHotelListViewAdapter adapter;

	public ItemImageLoadingListener(NewHotelListViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A view that is not an ImageView, or a null bitmap, leaves the placeholder in place.
		if (view instanceof ImageView && loadedImage != null) {
			((ImageView) view).setImageBitmap(HotelUtils.getRoundedCornerBitmap(loadedImage, 10));
		}
	}
}
