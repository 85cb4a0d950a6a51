/*
 * Image-loader callback for the competitive hotel list: once a thumbnail has loaded, its ImageView
 * is given a copy with rounded corners in place of the loaded bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.HotelCompetitiveListViewAdapter;
import com.aldatra.hotel.utils.HotelUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Rounds the corners of a competitive-list row's loaded thumbnail; nothing changes on failure.
 */
public class HotelImageLoadListener extends SimpleImageLoadingListener {
	final HotelCompetitiveListViewAdapter adapter;

	public HotelImageLoadListener(HotelCompetitiveListViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only an ImageView with a real bitmap is changed; any other view, or a null bitmap, keeps
		// whatever the loader displayed.
		if (view instanceof ImageView && loadedImage != null) {
			((ImageView) view).setImageBitmap(HotelUtils.getRoundedCornerBitmap(loadedImage, 10));
		}
	}
}
