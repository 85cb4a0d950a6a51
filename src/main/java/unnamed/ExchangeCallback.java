/*
 * onStart shows the loading dialog and onFinish hides it, so the dialog closes after success,
 * refusal or network failure alike. Only a reply carrying a data array ends the screen.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.ui.ExchangeCouponActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The code is exchanged for a coupon: the offline copy of the coupons is synced and the screen
 * closes; a refused code shows the server's message.
 */
public class ExchangeCallback extends AsyncHttpResponseHandler {
    final ExchangeCouponActivity activity;
    public ExchangeCallback(ExchangeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A reply without a data array is a refused code; the screen stays open so another code
        // can be entered.
        if (DataResolve.getDataArray(responseBody, 0) == null) {
            ToastUtils.show(activity, DataResolve.getString(responseBody, "message"), Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.show(activity, "兑换成功", Toast.LENGTH_SHORT);
        // The coupon sync starts before the screen closes, and RESULT_OK tells the caller a coupon
        // was added.
        SessionManager.synCoupons();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A network failure shows the generic network message and keeps the screen open for a
        // retry.
        ToastUtils.show(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDialog();
    }
}
