package unnamed;

import com.aldatra.hotel.fragments.CouponListFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pulling the coupon list down loads it again from the first page.
 */
public class CouponRefreshHandler extends PtrDefaultHandler {
    final CouponListFragment fragment;
    public CouponRefreshHandler(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With true, the first page that comes back replaces both the shown list and the offline
        // copy.
        CouponListFragment.loadCoupons(fragment, true);
    }
}
