package unnamed;

import com.aldatra.hotel.ui.CouponSelectActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pulling the usable coupons down loads them again from the first page.
 */
public class CouponSelectRefreshHandler extends PtrDefaultHandler {
    final CouponSelectActivity activity;
    public CouponSelectRefreshHandler(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With true, the rows are cleared only when the first page arrives; a failed reload leaves
        // them.
        CouponSelectActivity.loadCoupons(activity, true);
    }
}
