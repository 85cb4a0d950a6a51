package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.RegisterActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A reply to the login screen's verify button: when the request fails the user is told and may
 * press the button again, and the progress dialog closes when the request ends.
 */
public abstract class VerifyReplyHandler extends AsyncHttpResponseHandler {
    final RegisterActivity activity;
    VerifyReplyHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The button is clickable again so the user can retry.
        RegisterActivity.getVerifyButton(activity).setClickable(true);
        RegisterActivity.getToaster(activity).toast(SessionManager.getString(R.string.network_bad));
    }

    @Override
    public void onFinish() {
        // onFinish follows both success and failure, so the progress dialog closes either way.
        super.onFinish();
        RegisterActivity.getProgressDialog(activity).dismiss();
    }
}
