package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.adapter.HotelRoomsAdapter;

/**
 * The views of one HotelRoomsAdapter row.
 */
public class RoomViewHolder {
	/**
	 * Filled in by the adapter after it inflates the row; null until then.
	 */
	public ImageView imageView;
	public TextView nameView, bedTypeView, areaView, priceView, floorView;
	final HotelRoomsAdapter adapter;

	/**
	 * The adapter's form; the second argument is unused.
	 */
	public RoomViewHolder(HotelRoomsAdapter adapter, Object unused) {
		this.adapter = adapter;
	}
}
