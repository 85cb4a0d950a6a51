/*
 * Opens HotelDetailActivity for the tapped row of the hotel list, passing the hotel's id under the
 * intent_hotel_id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.fragments.HotelListFragment;
import com.aldatra.hotel.models.Hotel;
import com.aldatra.hotel.ui.HotelDetailActivity;

import java.util.List;

/**
 * A hotel row opens its detail page; the load-more row below the hotels opens nothing.
 */
public class HotelItemClickListener implements AdapterView.OnItemClickListener {
	final HotelListFragment fragment;

	public HotelItemClickListener(HotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<Hotel> hotels = HotelListFragment.getHotels(fragment);
		// The position is used directly as an index into the fragment's hotel list, so this check
		// keeps hotels.get away from any row the list does not hold.
		if (position < 0 || position >= hotels.size()) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), HotelDetailActivity.class);
		intent.putExtra("intent_hotel_id", hotels.get(position).hotelId);
		fragment.startActivity(intent);
	}
}
