package unnamed;

import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * The coupon list asked for from the side menu: stored like every coupon sync, then the coupon
 * page opens (the list, or the activation page when the user has none).
 */
public class CouponSyncResponseListener extends CouponListResponseListener {
    final NewIndexListActivity activity;

    public CouponSyncResponseListener(NewIndexListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The page opens after the store, and also after a refusal, which only marks the sync
        // failed.
        super.onResponse(response);
        NewIndexListActivity.showCouponPageOf(activity);
    }
}
