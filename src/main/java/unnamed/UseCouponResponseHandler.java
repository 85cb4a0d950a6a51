package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CouponBookActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The coupon is used for the order: it is marked used offline and the booking success screen
 * follows; a refusal is told and another coupon can be chosen.
 */
public class UseCouponResponseHandler extends AsyncHttpResponseHandler {
    final CouponBookActivity activity;
    final String couponId;
    public UseCouponResponseHandler(CouponBookActivity activity, String couponId) {
        this.activity = activity;
        this.couponId = couponId;
    }

    @Override
    public void onSuccess(String content) {
        int result = DataResolve.getResult(content);
        // Only result 1 counts as accepted. Otherwise the coupon stays unused locally and this
        // screen stays open, so another coupon can be picked.
        if (result != 1) {
            DFBLog.e(CouponBookActivity.getTag(activity), "use coupon refused: " + content);
            Toast.makeText(activity, "优惠券使用失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The coupon is marked used only after the server has accepted it.
        SessionManager.useCouponById(couponId);
        CouponBookActivity.jumpToSuccessFor(activity, CouponBookActivity.getHotelPhone(activity));
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // On a network failure the coupon's state is not changed.
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }
}
