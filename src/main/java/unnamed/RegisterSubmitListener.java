package unnamed;

import android.view.View;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the phone number and the verify code: to log in (or register), to find a forgotten
 * password, or to change the phone number, by the page the screen was opened from.
 */
public class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;
    public RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = RegisterActivity.getPhoneInput(activity).getText().toString().trim();
        String code = RegisterActivity.getCodeInput(activity).getText().toString().trim();
        // Invalid input returns before the button is locked, so the button stays clickable.
        if (!RegisterActivity.validatePhoneAndCode(activity, phone, code)) {
            return;
        }
        // Unclickable until the answer comes; a refused code makes it clickable again.
        RegisterActivity.getVerifyButton(activity).setClickable(false);
        String from = RegisterActivity.getFromPage(activity);
        // Any other origin, or none at all, registers or logs in.
        if ("forget_password".equals(from)) {
            activity.checkVerifyCode(phone, code);
        } else if ("modify_cellphone_activity".equals(from)) {
            // Sends the current access token and the password checked on the previous screen.
            activity.modifyCellPhone(SessionManager.getUserAccessToken(), phone, code,
                    RegisterActivity.getPassword(activity));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put(DataAcquire.CELLPHONE, phone);
            params.put(SessionManager.KEY_VERIFY_CODE, code);
            activity.verifyCodeRegistration(params);
        }
    }
}
