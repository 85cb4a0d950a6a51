/*
 * Shows one photo page's spinner when its image starts loading and hides it on completion or
 * failure. A failure also shows a short toast, which takes its context from the pager adapter
 * because the listener holds none of its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.aldatra.hotel.adapter.RoomPhotoViewPagerAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a room photo page's spinner while its picture loads, and says when it could not load.
 */
public class RoomPhotoLoadingListener extends SimpleImageLoadingListener {
	final RoomPhotoViewPagerAdapter adapter;
	final ProgressBar spinner;

	public RoomPhotoLoadingListener(RoomPhotoViewPagerAdapter adapter, ProgressBar spinner) {
		this.adapter = adapter;
		this.spinner = spinner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// This is set on every start, so a reused page shows its spinner again for a new image.
		spinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		spinner.setVisibility(View.GONE);
		Toast.makeText(RoomPhotoViewPagerAdapter.getContext(adapter), "图片加载失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		spinner.setVisibility(View.GONE);
	}
}
