package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.hotel.adapter.SwiperAdapter;

/**
 * The views of one order row of SwiperAdapter: the row body, and the right-hand area the swipe
 * reveals.
 */
public class ViewHolder {
	public LinearLayout itemLayout;
	public ImageView hotelImage;
	public TextView hotelName, statusText, roomTypeText, verifyLabel, verifyCodeText, liveTimeText;
	public RelativeLayout rightLayout;
	final SwiperAdapter adapter;

	/**
	 * The adapter's constructor call; the second argument is always null.
	 */
	public ViewHolder(SwiperAdapter adapter, Void unused) {
		// Only the adapter is kept. The Void parameter is never read.
		this.adapter = adapter;
	}
}
