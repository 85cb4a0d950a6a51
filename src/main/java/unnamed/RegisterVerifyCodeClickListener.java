/*
 * Handles the get-verification-code tap on the registration screen. Each tap is first reported as
 * an analytics event, even when no code is sent. The typed phone number must then pass
 * checkCanSend before a request is made. The request parameters hold the phone text and a
 * userStatus of "2", and are passed to the activity's getVerifyCode.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.views.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RegisterVerifyCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    public RegisterVerifyCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(activity, Constants.verifyCallPhone_getAuthcode);
        String phone = RegisterActivity.getPhoneInput(activity).getText().toString();
        if(RegisterActivity.checkCanSend(activity, phone)) {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cellphone", RegisterActivity.getPhoneInput(activity).getText().toString());
                params.put("userStatus", "2");
                activity.getVerifyCode(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
