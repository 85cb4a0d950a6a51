package unnamed;

import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.library.p2refresh.view.LoadMoreListView;

/**
 * The end of the coupon list loads the next page.
 */
public class CouponLoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {
    final CouponListFragment fragment;
    public CouponLoadMoreHandler(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // With false, the next page is added below the rows already shown (see CouponCallback).
        CouponListFragment.loadCoupons(fragment, false);
    }
}
