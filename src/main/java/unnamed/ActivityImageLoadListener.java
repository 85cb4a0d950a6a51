/*
 * Reacts to image-loader callbacks for the activity pager images. When a bitmap arrives for an
 * ImageView, it rounds the corners and scales the bitmap to a banner as wide as the screen. The
 * start and failure callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.ActivitesPagerAdapter;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.utils.HotelUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ActivityImageLoadListener extends SimpleImageLoadingListener {

	final ActivitesPagerAdapter adapter;

	public ActivityImageLoadListener(ActivitesPagerAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
	}


	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		// Other view types get no resizing, and a null bitmap is skipped below.
		if (!(view instanceof ImageView))
			return;

		 ImageView imageView = (ImageView) view;

		if(null != loadedImage){

			int mw = UILApplication.metrics.widthPixels;// 最小宽度
			// Multiplying before dividing keeps integer precision: on a 1080-pixel-wide screen,
			// 188 * 1080 / 620 = 327.
			int mh = 188 * mw / 620 ;// 最小高度

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setMinimumWidth(mw);
			imageView.setMinimumHeight(mh);

			// Corners are rounded first, and the rounded bitmap is then stretched to exactly mw by
			// mh, which matches the FIT_XY scale type set above.
			Bitmap bitmap = HotelUtils.getRoundedCornerBitmap(loadedImage, 8.0F);

			imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, mw,
					mh , true));
		}

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
