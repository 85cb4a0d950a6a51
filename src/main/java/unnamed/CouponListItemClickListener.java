/*
 * Coupon row click handler that opens the coupon detail screen, passing the coupon's description
 * as an extra. It acts only for coupons whose status is 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.views.CouponDetailActivity;
import com.aldatra.hotel.fragments.CouponListFragment;

public class CouponListItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListFragment host;

    public CouponListItemClickListener(CouponListFragment host){this.host = host;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Coupon mCoupon = (Coupon) CouponListFragment.getAdapter(host).getItem(position);
        if (1 == mCoupon.getStatus()) {
            Intent intent = new Intent(host.getActivity(), CouponDetailActivity.class);
            // Concatenating with an empty string passes the text "null" for a null description,
            // rather than a null extra.
            intent.putExtra("couponDescription", ""+mCoupon.getDescription());
            host.getActivity().startActivity(intent);
        }
    }
}
