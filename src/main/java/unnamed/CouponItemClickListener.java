package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.ui.CouponSelectActivity;

/**
 * The chosen coupon goes back to the booking screen: its id, value, name and type.
 */
public class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponSelectActivity activity;
    public CouponItemClickListener(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row (load more) lies past the coupons.
        if (position >= activity.coupons.size()) {
            return;
        }
        Coupon coupon = activity.coupons.get(position);
        Intent data = new Intent();
        // These extra keys are the contract with whoever reads this result, so rename them only
        // together.
        data.putExtra("intent_coupon_id", coupon.id);
        data.putExtra("intent_coupon_num", coupon.num);
        data.putExtra("intent_coupon_name", coupon.name);
        data.putExtra("intent_coupon_type", coupon.type);
        // The result must be set before finish() for it to reach the caller.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
