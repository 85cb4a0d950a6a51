package unnamed;

import android.widget.TextView;

import com.aldatra.hotel.adapter.CouponBookListViewAdapter;

/**
 * The views of one coupon row offered after booking: value, start and end date.
 */
public class CouponBookViewHolder {
    /**
     * Set once by the adapter that builds the row; the text views are filled in afterwards.
     */
    final CouponBookListViewAdapter adapter;
    public TextView titleView;
    public TextView startTimeView;
    public TextView endTimeView;

    public CouponBookViewHolder(CouponBookListViewAdapter adapter) {
        this.adapter = adapter;
    }
}
