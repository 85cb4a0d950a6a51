/*
 * Handles the reply to the verify code request that ProfileFragment sends with a picture captcha.
 * Both callbacks close the fragment's dialog before anything else, so it never stays open after a
 * reply.
 */
package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.ProfileFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The answer to a verify code request sent with the picture captcha: status 0 starts the
 * countdown, else its message.
 */
public class CaptchaVerifyCallback extends AsyncHttpResponseHandler {
    final ProfileFragment fragment;
    public CaptchaVerifyCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        fragment.dismissDialog();
        if (DataResolve.getStatus(responseBody) == 0) {
            // Only status 0 starts the countdown; any other status shows the server's message and
            // no countdown runs.
            ProfileFragment.startCountdown(fragment);
        } else {
            ToastUtils.show(fragment.context, DataResolve.getString(responseBody, "message"), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.dismissDialog();
        // A failed connection has no server message, so the fixed network_bad string is shown.
        ToastUtils.show(fragment.context, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT);
    }
}
