/*
 * Serves both the activation activity and the fragment: each constructor fixes the activity used
 * for toasts and navigation, and the log tag. A result of 1 from DataResolve.getResult counts as
 * success, and any other value as a refusal.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CouponActiveActivity;
import com.aldatra.hotel.views.CouponActiveFragment;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The activation code gave a coupon: the coupons are synced and the coupon list is shown in the
 * index list (the activation screen closes); a refused code is told.
 */
public class ActivationResponseHandler extends AsyncHttpResponseHandler {
    final Activity activity;
    final String tag;
    public ActivationResponseHandler(CouponActiveActivity activity) {
        this.activity = activity;
        this.tag = CouponActiveActivity.getTag(activity);
    }

    public ActivationResponseHandler(CouponActiveFragment fragment) {
        // getActivity() is read once here, so the handler keeps the activity the fragment was
        // attached to when the request was made.
        this.activity = fragment.getActivity();
        this.tag = CouponActiveFragment.TAG;
    }

    @Override
    public void onSuccess(String content) {
        int result = DataResolve.getResult(content);
        // Any other result, such as 0, logs the raw body under the tag and shows the invalid-code
        // toast.
        if (result != 1) {
            DFBLog.e(tag, "active code refused: " + content);
            Toast.makeText(activity, "激活码无效", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "激活成功", Toast.LENGTH_SHORT).show();
        SessionManager.synCoupons();
        Intent intent = new Intent(activity, NewIndexListActivity.class);
        // The coupon list fragment's simple class name tells NewIndexListActivity which screen to
        // show.
        intent.putExtra(Constants.TO_MAINACTIVITY_FROM, CouponListFragment.class.getSimpleName());
        activity.startActivity(intent);
        // Built from the fragment, the host activity is not finished and stays beneath the new
        // screen.
        if (activity instanceof CouponActiveActivity) {
            ActivityUtils.finishActivity(activity);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A transport failure differs from a refused code: the toast uses the network_bad string
        // resource.
        DFBLog.e(tag, "active code failed: " + content);
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }
}
