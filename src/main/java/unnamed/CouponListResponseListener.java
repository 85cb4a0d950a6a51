package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.utils.SessionManager;

import java.util.List;

/**
 * Stores the user's coupons from the server in SQLite with the count of unused ones. A reply
 * holding "result" is a failure, not a list.
 */
public class CouponListResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        // A plain substring test on the whole body, so "result" anywhere in it counts as a
        // refusal.
        if (response.contains("result")) {
            SessionManager.synCouponsFail();
            return;
        }
        store(DataResolve.resolveCouponList(response));
    }

    /**
     * Keeps the coupons for offline use with the count of unused ones and marks them synced; false
     * (and not synced) when they can't be saved. CouponListShowListener stores through here.
     */
    public static boolean store(List<Coupon> coupons) {
        if (!SessionManager.saveCouponsToSqlite(coupons)) {
            SessionManager.synCouponsFail();
            return false;
        }
        // Only status 1 counts as unused here; status 4 does not. For example, statuses 1, 4, 1, 3
        // give 2.
        int count = 0;
        for (Coupon coupon : coupons) {
            if (coupon.getStatus() == 1) {
                count++;
            }
        }
        SessionManager.saveUnusedCouponCount(count);
        SessionManager.synCouponsComplete();
        return true;
    }
}
