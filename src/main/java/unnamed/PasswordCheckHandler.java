/*
 * Handles the reply to ValidatePasswordActivity's password check. A result of 1 opens the next
 * screen and finishes this one, any other result shows a short toast, and a network failure shows
 * the bad-network text.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.RegisterActivity;
import com.aldatra.hotel.views.SetPasswordActivity;
import com.aldatra.hotel.views.ValidatePasswordActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The password is right: the next step opens, changing the phone number or the password, with the
 * checked password (MD5) passed on.
 */
public class PasswordCheckHandler extends AsyncHttpResponseHandler {
    final ValidatePasswordActivity activity;
    final String password;
    public PasswordCheckHandler(ValidatePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(String content) {
        int result = DataResolve.getResult(content);
        // Only a result code of 1 counts as a match; every other code keeps the user on this
        // screen.
        if (result != 1) {
            Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        String from = ValidatePasswordActivity.getFrom(activity);
        Intent intent;
        // The checked password goes under a different extra key per target screen: "password" for
        // RegisterActivity, "old_password" for SetPasswordActivity.
        if ("modify_cellphone_activity".equals(from)) {
            intent = new Intent(activity, RegisterActivity.class);
            intent.putExtra("password", password);
        } else {
            intent = new Intent(activity, SetPasswordActivity.class);
            intent.putExtra("old_password", password);
        }
        // The same origin value is handed on to whichever screen opens next.
        intent.putExtra(Constants.FROM, from);
        activity.startActivity(intent);
        // This screen is closed after the next one starts, so it is no longer in the back stack
        // behind it.
        ActivityUtils.finishActivity(activity);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }
}
