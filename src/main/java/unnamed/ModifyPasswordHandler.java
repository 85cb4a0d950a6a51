/*
 * Turns the reply to a password change into a toast and, on success, shows the user info page
 * through SetPasswordActivity.
 */
package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.SetPasswordActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The password is changed; a wrong old password (300) is refused.
 */
public class ModifyPasswordHandler extends AsyncHttpResponseHandler {
    final SetPasswordActivity activity;
    final String accessToken;
    public ModifyPasswordHandler(SetPasswordActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(String content) {
        // Result 1 is success and 300 a wrong old password; any other value, say 0, gets the
        // general failure toast and keeps this screen open.
        int result = DataResolve.getResult(content);
        if (result == 300) {
            Toast.makeText(activity, "原密码错误", Toast.LENGTH_SHORT).show();
        } else if (result != 1) {
            Toast.makeText(activity, "修改密码失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
            SetPasswordActivity.showUserInfoPage(activity);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A failed request shows the bad-network text and leaves the screen as it is.
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }
}
