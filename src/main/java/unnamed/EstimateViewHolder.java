package unnamed;

import android.widget.TextView;

import com.aldatra.hotel.adapter.HotelEstimateListViewAdapter;

public class EstimateViewHolder {
	public TextView priceText, nameText, addressText, starText, distanceText;
	final HotelEstimateListViewAdapter adapter;

	/**
	 * The one-argument constructor is private; the adapter uses the public one below.
	 */
	private EstimateViewHolder(HotelEstimateListViewAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The adapter's constructor call; the second argument is always null.
	 */
	public EstimateViewHolder(HotelEstimateListViewAdapter adapter, Void unused) {
		this(adapter);
	}
}
