package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.adapter.NewHotelRoomAdapter;

/**
 * The views of one NewHotelRoomAdapter row, kept in the row's tag.
 */
public class NewHotelRoomViewHolder {
	/**
	 * Public fields so a recycled row is rebound without new view lookups.
	 */
	public ImageView roomImage;
	public TextView nameText, bedText, latestHourText, priceText, originPriceText, roomsLeftText, roomsLeftNumText;
	final NewHotelRoomAdapter adapter;

	public NewHotelRoomViewHolder(NewHotelRoomAdapter adapter) {
		this.adapter = adapter;
	}
}
