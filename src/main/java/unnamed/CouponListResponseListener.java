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
        if (response.contains("result")) {
            SessionManager.synCouponsFail();
            return;
        }
        List<Coupon> coupons = DataResolve.resolveCouponList(response);
        if (SessionManager.saveCouponsToSqlite(coupons)) {
            int count = 0;
            for (Coupon coupon : coupons) {
                if (coupon.getStatus() == 1) {
                    count++;
                }
            }
            SessionManager.saveUnusedCouponCount(count);
            SessionManager.synCouponsComplete();
        } else {
            SessionManager.synCouponsFail();
        }
    }
}
