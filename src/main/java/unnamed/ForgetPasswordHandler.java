/*
 * Handles the server's reply to a password reset sent from SetPasswordActivity: a result of 1
 * confirms the new password with a toast and leaves the screen through pressBack. Any other
 * result, or a failed request, only shows a toast and keeps the screen open.
 */
package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.SetPasswordActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A forgotten password is replaced; the screen closes, back to where the password is asked for.
 */
public class ForgetPasswordHandler extends AsyncHttpResponseHandler {
    final SetPasswordActivity activity;
    public ForgetPasswordHandler(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        int result = DataResolve.getResult(content);
        // Only a result of 1 counts as success; every other value ends here with the failure
        // toast.
        if (result != 1) {
            Toast.makeText(activity, "找回密码失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "密码已重新设置", Toast.LENGTH_SHORT).show();
        activity.pressBack();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }
}
