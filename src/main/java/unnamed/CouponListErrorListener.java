/*
 * Volley error callback for the coupon list. It logs the message, then refreshes the host's
 * adapter and list state, so the view still updates after a failed request.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.fragments.CouponListFragment;

public class CouponListErrorListener implements Response.ErrorListener {
    final CouponListFragment host;

    public CouponListErrorListener(CouponListFragment host){this.host = host;}

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("CouponActiveFragment", "error---->" + error.getMessage());
        CouponListFragment.refreshAdapterFor(host);
        CouponListFragment.updateListStateFor(host);
    }
}
