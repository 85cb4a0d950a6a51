package unnamed;

import android.view.View;

import com.aldatra.hotel.adapter.SwiperAdapter;

/**
 * A tap on the body of an order row; the adapter's item callback is read at click time.
 */
public class ItemClickListener implements View.OnClickListener {
	final SwiperAdapter adapter;
	final int position;

	public ItemClickListener(SwiperAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The callback is read on each click, so one set or replaced after binding is honoured,
		// and none means nothing.
		if (SwiperAdapter.getItemClickListener(adapter) != null) {
			SwiperAdapter.getItemClickListener(adapter).onItemClickListener(v, position);
		}
	}
}
