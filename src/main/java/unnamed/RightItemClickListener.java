package unnamed;

import android.view.View;

import com.aldatra.hotel.adapter.SwiperAdapter;

/**
 * A tap on the right-hand area of an order row (revealed by a swipe); the adapter's callback is
 * read at click time.
 */
public class RightItemClickListener implements View.OnClickListener {
	final SwiperAdapter adapter;
	final int position;

	public RightItemClickListener(SwiperAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Read on every click, so a callback set after the row was built still applies; with none
		// set, the tap does nothing.
		if (SwiperAdapter.getRightItemClickListener(adapter) != null) {
			SwiperAdapter.getRightItemClickListener(adapter).onRightItemClick(v, position);
		}
	}
}
