package unnamed;

import android.widget.TextView;

import com.aldatra.hotel.adapter.HotelEstimateListViewAdapter;

public class EstimateViewHolder {
	public TextView priceText, nameText, addressText, starText, distanceText;
	final HotelEstimateListViewAdapter adapter;

	/**
	 * The constructor is private, so instances cannot be created from outside this class.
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
