/*
 * Holds public references to one flash-sale row's views so the list adapter can set and read them,
 * together with that adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.hotel.adapter.NewHotelSeckillListViewAdapter;

/**
 * The views of one flash-sale hotel row.
 */
public class SeckillViewHolder {
    public ImageView statusImage;
    public RelativeLayout infoLayout;
    public ImageView hotelImage;
    public TextView nameText, hourCountText, priceText, distanceText, roomsLeftNumText;
    final NewHotelSeckillListViewAdapter adapter;

    public SeckillViewHolder(NewHotelSeckillListViewAdapter adapter) {
        this.adapter = adapter;
    }
}
