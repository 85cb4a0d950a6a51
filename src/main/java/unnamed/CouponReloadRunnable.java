package unnamed;

import com.aldatra.hotel.fragments.CouponListFragment;

/**
 * Loads the coupons of the user who is now logged in, from the first page.
 */
public class CouponReloadRunnable implements Runnable {
    final CouponListFragment fragment;
    public CouponReloadRunnable(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With true, the previous user's rows are replaced rather than added to.
        CouponListFragment.loadCoupons(fragment, true);
    }
}
