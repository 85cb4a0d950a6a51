/*
 * Volley success callback that parses the coupon list response. When the parsed list is accepted,
 * it hands the list to the host's adapter and shows it.
 */
package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.fragments.CouponListFragment;

import java.util.List;

public class CouponListShowListener implements Response.Listener<String> {
    final CouponListFragment host;

    public CouponListShowListener(CouponListFragment host){
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        parseCoupons(response);
    }

    public void parseCoupons(String content) {
        CouponListFragment.refreshAdapterFor(host);
        // A body containing the word "result" is not parsed as a list; only the adapter refresh
        // above happens for it.
        if (!content.contains("result")) {
            List<Coupon> coupons = DataResolve.resolveCouponList(content);
            // CouponListResponseListener.store decides whether the parsed list is shown; a false
            // return leaves the adapter with its refreshed contents.
            if (CouponListResponseListener.store(coupons)) {
                CouponListFragment.getAdapter(host).setCouponList(coupons);
                CouponListFragment.showListFor(host);
            }
        }
    }
}
