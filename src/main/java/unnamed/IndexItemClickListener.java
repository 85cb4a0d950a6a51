/*
 * Opens HotelDetailActivity for a tapped row of the home list, passing the hotel's id as the
 * intent_hotel_id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.fragments.IndexFragment;
import com.aldatra.hotel.models.RecomHotel;
import com.aldatra.hotel.ui.HotelDetailActivity;

/**
 * A tapped recommended hotel opens its detail (the banner row pages by itself).
 */
public class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment fragment;

    public IndexItemClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a RecomHotel open nothing. Asking the AdapterView for the item by
        // position also accounts for any header rows that shift positions.
        if (item instanceof RecomHotel) {
            Intent intent = new Intent(fragment.getActivity(), HotelDetailActivity.class);
            intent.putExtra("intent_hotel_id", ((RecomHotel) item).hotelId);
            fragment.startActivity(intent);
        }
    }
}
