package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.CouponListViewAdapter;
import com.aldatra.hotel.models.Coupon;

import java.util.List;

/**
 * The coupon list's adapter of the list screens (CouponListFragment, CouponSelectActivity): the
 * rows of CouponListViewAdapter over the screen's own list, which a new list fills in place; the
 * coupon already chosen is marked.
 */
public class CouponAdapter extends CouponListViewAdapter {
    private final List<Coupon> coupons;
    /**
     * Zero means no coupon is chosen, so a coupon whose id is 0 is never marked.
     */
    private int selectedCouponId;

    public CouponAdapter(Context context, List<Coupon> coupons) {
        super(context, coupons);
        this.coupons = coupons;
    }

    public void setSelectedCouponId(int couponId) {
        selectedCouponId = couponId;
        notifyDataSetChanged();
    }

    @Override
    public void setCouponList(List<Coupon> couponList) {
        // Needed when handed the list already held: clear() would empty it before addAll() copies
        // from it, leaving no rows.
        if (couponList != coupons) {
            coupons.clear();
            coupons.addAll(couponList);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Coupon coupon = coupons.get(position);
        boolean selected = selectedCouponId != 0 && coupon.id == selectedCouponId;
        // Set on every row, chosen or not, since a recycled row may still carry the marked colour.
        view.setBackgroundResource(selected ? R.color.coupon_selected_bg : android.R.color.transparent);
        return view;
    }
}
