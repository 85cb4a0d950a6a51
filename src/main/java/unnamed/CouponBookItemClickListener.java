package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.views.CouponBookActivity;

/**
 * CouponBookActivity's coupon click (its own name: CouponSelectActivity has the
 * CouponItemClickListener): the chosen coupon is used for the order just booked.
 */
public class CouponBookItemClickListener implements AdapterView.OnItemClickListener {
    final CouponBookActivity activity;
    public CouponBookItemClickListener(CouponBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Coupon coupon = CouponBookActivity.getCouponAdapter(activity).getItem(position);
        // Both ids go over as decimal strings, and the coupon is named by its link-user-activity
        // id, not coupon.id.
        CouponBookActivity.useCouponFor(activity, String.valueOf(coupon.getLinkUserActivityId()),
                String.valueOf(CouponBookActivity.getOrderId(activity)));
    }
}
