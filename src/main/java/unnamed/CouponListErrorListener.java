package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.views.NewCouponListFragment;

public class CouponListErrorListener implements Response.ErrorListener {
    final NewCouponListFragment host;

    public CouponListErrorListener(NewCouponListFragment host){this.host = host;}

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("CouponActiveFragment", "error---->" + error.getMessage());
        NewCouponListFragment.refreshAdapterFor(host);
        NewCouponListFragment.updateListStateFor(host);
    }
}
