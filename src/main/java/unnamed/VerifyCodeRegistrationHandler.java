/*
 * Handles the verify-code login reply. It stores the session and the user's name and phone, then
 * starts syncing user info and coupons with the new token. It either reopens the index list on the
 * page that asked for the login or just closes the screen.
 */
package unnamed;

import android.content.Intent;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewOrdersFragment;
import com.aldatra.hotel.views.NewUserInfoFragment;
import com.aldatra.hotel.views.RegisterActivity;

import org.json.JSONObject;

/**
 * Logs in with the verify code (a new phone number is registered): keeps the session and returns
 * to the page that asked for the login; a menu page is opened in the index list.
 */
public class VerifyCodeRegistrationHandler extends VerifyReplyHandler {
    public VerifyCodeRegistrationHandler(RegisterActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(String content) {
        // A null reply ends the handling here, with no session created and the screen left open.
        JSONObject json = RegisterActivity.successReply(activity, content);
        if (json == null) {
            return;
        }
        // org.json's opt methods give an empty string and 0 for missing keys, so a reply without
        // them still creates a session.
        String token = json.optString(DataAcquire.ACCESSTOKEN);
        int passwordStatus = json.optInt(DataAcquire.USERSTATUS);
        SessionManager.createSession(token, passwordStatus);
        JSONObject user = json.optJSONObject(DataAcquire.USER);
        // The phone is read from the input field as it is now, not from the request that was sent.
        String phone = RegisterActivity.getPhoneInput(activity).getText().toString().trim();
        // A reply without a user object stores a null name with the phone.
        SessionManager.saveUserNameAndCellPhone(user == null ? null : user.optString(DataAcquire.USER_NAME), phone);
        SessionManager.synUserInfo(token, passwordStatus);
        SessionManager.synCoupons(token);
        DFBLog.i(RegisterActivity.getTag(activity), "登录成功");
        RegisterActivity.getToaster(activity).toast(SessionManager.getString(R.string.login_success));

        // Only these three menu pages reopen the index list, with the origin as an extra so it
        // opens that page. Any other origin just closes this screen.
        String from = RegisterActivity.getFromPage(activity);
        if (CouponListFragment.class.getSimpleName().equals(from)
                || NewOrdersFragment.class.getSimpleName().equals(from)
                || NewUserInfoFragment.class.getSimpleName().equals(from)) {
            Intent intent = new Intent(activity, NewIndexListActivity.class);
            intent.putExtra(Constants.TO_MAINACTIVITY_FROM, from);
            activity.startActivity(intent);
        }
        // Runs on every successful login, after the optional index-list start.
        ActivityUtils.finishActivity(activity);
    }
}
