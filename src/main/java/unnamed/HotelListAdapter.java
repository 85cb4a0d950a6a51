package unnamed;

import android.content.Context;

import com.aldatra.hotel.adapter.NewHotelListViewAdapter;
import com.aldatra.hotel.models.NewHotel;

import java.util.List;

/**
 * Rows of the hotel lists (hotel list page, campaign list): the hotel row adapter over the screen's
 * own list, which the screen changes in place and then notifies.
 */
public class HotelListAdapter extends NewHotelListViewAdapter {

	/**
	 * The cast is unchecked: the adapter must only read rows from the list, never add plain
	 * NewHotel ones.
	 */
	@SuppressWarnings("unchecked")
	public HotelListAdapter(Context context, List<? extends NewHotel> hotels) {
		super(context, (List<NewHotel>) hotels);
	}
}
