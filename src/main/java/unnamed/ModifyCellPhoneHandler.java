/*
 * Handles the reply to a phone number change made on RegisterActivity, then leaves this screen for
 * the home activity's user page.
 */
package unnamed;

import android.content.Intent;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewUserInfoFragment;
import com.aldatra.hotel.views.RegisterActivity;

import org.json.JSONObject;

/**
 * The phone number is changed: the session keeps the new number and the user page is shown again.
 */
public class ModifyCellPhoneHandler extends VerifyReplyHandler {
    final String cellPhone;
    public ModifyCellPhoneHandler(RegisterActivity activity, String cellPhone) {
        super(activity);
        this.cellPhone = cellPhone;
    }

    @Override
    public void onSuccess(String content) {
        JSONObject json = RegisterActivity.successReply(activity, content);
        // When successReply gives null the handler stops here, leaving the stored number and this
        // screen as they are.
        if (json == null) {
            return;
        }
        // The reply's cellPhone is kept; the number typed here is used only when the reply lacks
        // that key.
        SessionManager.saveUserNameAndCellPhone(null, json.optString(DataAcquire.CELLPHONE, cellPhone));
        RegisterActivity.getToaster(activity).toast("手机号码修改成功");
        Intent intent = new Intent(activity, NewIndexListActivity.class);
        // The extra carries NewUserInfoFragment's simple name as the page to open.
        intent.putExtra(Constants.TO_MAINACTIVITY_FROM, NewUserInfoFragment.class.getSimpleName());
        activity.startActivity(intent);
        ActivityUtils.finishActivity(activity);
    }
}
