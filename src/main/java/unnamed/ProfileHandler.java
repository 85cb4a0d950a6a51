package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.aldatra.hotel.fragments.ProfileFragment;

/**
 * Fills the code input from the "code" value in the message bundle (the code read from an SMS).
 */
public class ProfileHandler extends Handler {
    final ProfileFragment fragment;
    public ProfileHandler(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // getData() never returns null; a missing key gives null.
        String code = msg.getData().getString("code");
        // An empty code, or no input view yet, means the message is ignored.
        if (!TextUtils.isEmpty(code) && ProfileFragment.getVerifyCodeInput(fragment) != null) {
            ProfileFragment.getVerifyCodeInput(fragment).setText(code);
        }
    }
}
