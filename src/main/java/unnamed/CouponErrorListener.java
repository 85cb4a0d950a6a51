/*
 * Every request error marks the coupon sync as failed; CouponSyncErrorListener adds a toast on
 * top.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.utils.SessionManager;

public class CouponErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        SessionManager.synCouponsFail();
    }
}
