package unnamed;

import android.content.Intent;

import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.views.RegisterActivity;
import com.aldatra.hotel.views.SetPasswordActivity;

import org.json.JSONObject;

/**
 * A forgotten password: once the verify code is checked, the code token it gives opens the screen
 * that sets the new password.
 */
public class CheckVerifyCodeHandler extends VerifyReplyHandler {
    final String phoneNumber;
    public CheckVerifyCodeHandler(RegisterActivity activity, String phoneNumber) {
        super(activity);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(String content) {
        JSONObject json = RegisterActivity.successReply(activity, content);
        // A null from successReply stops here, and this handler shows nothing more.
        if (json == null) {
            return;
        }
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra(Constants.FROM, "forget_password");
        intent.putExtra("cellphone", phoneNumber);
        // A missing code_token goes on as an empty string, which is optString's default.
        intent.putExtra("code_token", json.optString("code_token"));
        activity.startActivity(intent);
        ActivityUtils.finishActivity(activity);
    }
}
