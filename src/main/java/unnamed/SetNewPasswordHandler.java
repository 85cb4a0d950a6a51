/*
 * Handles the reply to setting a first password. A result of 1 saves a new session with the given
 * access token, syncs the user's info, confirms with a toast and returns to the user page. Any
 * other result only shows a failure toast. A network failure shows the network-error text.
 */
package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.SetPasswordActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A first password is set: the session records that the user now has one (status 0) and the user
 * page is shown again.
 */
public class SetNewPasswordHandler extends AsyncHttpResponseHandler {
    final SetPasswordActivity activity;
    final String accessToken;
    public SetNewPasswordHandler(SetPasswordActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(String content) {
        // Only a result of exactly 1 counts as success; 0 or -1, for example, shows the failure
        // toast and changes nothing.
        int result = DataResolve.getResult(content);
        if (result != 1) {
            Toast.makeText(activity, "设置密码失败", Toast.LENGTH_SHORT).show();
            return;
        }
        SessionManager.createSession(accessToken, 0);
        SessionManager.synUserInfo(accessToken, 0);
        Toast.makeText(activity, "设置密码成功", Toast.LENGTH_SHORT).show();
        SetPasswordActivity.showUserInfoPage(activity);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }
}
