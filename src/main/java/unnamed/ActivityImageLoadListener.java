package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.ActivitesPagerAdapter;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.utils.HotelUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shapes loaded banner images to the screen width. Failed and started loads are ignored.
 */
public class ActivityImageLoadListener extends SimpleImageLoadingListener {

	final ActivitesPagerAdapter adapter;

	public ActivityImageLoadListener(ActivitesPagerAdapter paramActivitesPagerAdapter)
	{
		this.adapter = paramActivitesPagerAdapter;
	}

	public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
	{
	}


	public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
	{
		// Only ImageView targets are changed.
		if (!(paramView instanceof ImageView))
			return;

		 ImageView view = (ImageView) paramView;

		// A null bitmap leaves the view as it was.
		if(null != paramBitmap){

			int mw = UILApplication.metrics.widthPixels;// 最小宽度
			// Keeps a 620:188 ratio with integer division, e.g. width 1080 gives 203040 / 620 =
			// 327.
			int mh = 188 * mw / 620 ;// 最小高度

			((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			((ImageView) view).setMinimumWidth(mw);
			((ImageView) view).setMinimumHeight(mh);

			// Corners are rounded before scaling, so the 8-pixel radius scales along with the
			// image.
			Bitmap bitmap = HotelUtils.getRoundedCornerBitmap(paramBitmap, 8.0F);

			Bitmap bbb = Bitmap.createScaledBitmap(bitmap, mw,
					mh , true);

			view.setImageBitmap(bbb);
		}

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
