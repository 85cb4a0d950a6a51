package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewCouponListFragment;

import java.util.List;

public class CouponListResponseListener2 implements Response.Listener {
    final NewCouponListFragment host;

    public CouponListResponseListener2(NewCouponListFragment host){
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        parseCoupons((String) response);
    }

    public void parseCoupons(String content) {
        NewCouponListFragment.refreshAdapterFor(host);
        if (!content.contains("result")) {
            List<Coupon> coupons = DataResolve.resolveCouponList(content);
            if (SessionManager.saveCouponsToSqlite(coupons)) {
                int count = 0;
                for (Coupon coupon : coupons) {
                    if (coupon.getStatus() == 1) {
                        count++;
                    }
                }
                SessionManager.saveUnusedCouponCount(count);
                NewCouponListFragment.getAdapter(host).setCouponList(coupons);
                SessionManager.synCouponsComplete();
                NewCouponListFragment.showListFor(host);
            } else {
                SessionManager.synCouponsFail();
            }
        }
    }
}
