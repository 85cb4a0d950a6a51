/*
 * After Universal Image Loader finishes loading a room picture, sets a copy with corners rounded
 * by HotelUtils, radius 15, on the target view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.NewHotelRoomAdapter;
import com.aldatra.hotel.utils.HotelUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Rounds the corners of a loaded room picture, as the other room list does.
 */
public class RoomImageLoadingListener extends SimpleImageLoadingListener {
	final NewHotelRoomAdapter adapter;

	public RoomImageLoadingListener(NewHotelRoomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Targets that are not ImageViews, and null bitmaps, keep whatever the loader displayed.
		if (view instanceof ImageView && loadedImage != null) {
			((ImageView) view).setImageBitmap(HotelUtils.getRoundedCornerBitmap(loadedImage, 15));
		}
	}
}
