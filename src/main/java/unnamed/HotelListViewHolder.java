/*
 * Plain holder for the widgets of one hotel row; the public fields are set by whoever inflates the
 * row, and the holder does no binding of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.adapter.NewHotelListViewAdapter;

/**
 * Caches a hotel row's views so recycled rows skip findViewById.
 */
public final class HotelListViewHolder {
	public ImageView hotelImage;
	public TextView nameText;
	public TextView starText;
	public TextView scoreText;
	public TextView distanceText;
	public TextView hourPriceText;
	public TextView originPriceText;
	public TextView statusText;
	public TextView latestHourText;
	final NewHotelListViewAdapter adapter;

	public HotelListViewHolder(NewHotelListViewAdapter adapter) {
		this.adapter = adapter;
	}
}
