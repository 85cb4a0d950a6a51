package unnamed;

import android.widget.TextView;

import com.aldatra.hotel.adapter.CouponListViewAdapter;

/**
 * The views of one coupon row: state badge, value, start and end date.
 */
public class CouponViewHolder {
    /**
     * Set once by the adapter that builds the row; the four views are filled in afterwards.
     */
    final CouponListViewAdapter adapter;
    public TextView firstView;
    public TextView secondView;
    public TextView thirdView;
    public TextView fourthView;

    public CouponViewHolder(CouponListViewAdapter adapter) {
        this.adapter = adapter;
    }
}
