package unnamed;

import com.aldatra.hotel.ui.CouponSelectActivity;
import com.aldatra.library.p2refresh.view.LoadMoreListView;

/**
 * The end of the usable coupons loads the next page.
 */
public class CouponLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final CouponSelectActivity activity;
    public CouponLoadMoreListener(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With false, the next page is added to the rows shown instead of replacing them (see
        // CouponListCallback).
        CouponSelectActivity.loadCoupons(activity, false);
    }
}
