package unnamed;

import com.android.volley.VolleyError;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * The coupon sync from the side menu failed: marked unsynced, and the user is told.
 */
public class CouponSyncErrorListener extends CouponErrorListener {
    final NewIndexListActivity activity;

    public CouponSyncErrorListener(NewIndexListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Marked failed first, so the stored state is settled before the user is told.
        super.onErrorResponse(error);
        ToastUtils.show(activity, SessionManager.getString(R.string.error_network_tip));
    }
}
