/*
 * Plain holder for the widgets of one home list row. Its fields cover both the activity banner
 * layout and the hotel layout, and the holder does no binding of its own.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.hotel.adapter.NewIndexListViewAdapter;

/**
 * The views of one home list row: the activity banner (first row) or a hotel.
 */
public class IndexViewHolder {
    public View activityLayout;
    public ViewPager activityPager;
    public TextView activityIndexText;
    public ImageView statusImage;
    public RelativeLayout infoLayout;
    public ImageView hotelImage;
    public TextView nameText, hourCountText, priceText, starText, addressText, originPriceText;
    public RatingBar starBar;
    final NewIndexListViewAdapter adapter;

    public IndexViewHolder(NewIndexListViewAdapter adapter) {
        this.adapter = adapter;
    }
}
