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
 * The answer to a verify code request: status 0 starts the countdown; an answer that is not a
 * reply but an image is the picture captcha the server asks for first; else its message.
 */
public class SendVerifyCodeCallback extends AsyncHttpResponseHandler {
    final ProfileFragment fragment;
    final String cellPhone;
    public SendVerifyCodeCallback(ProfileFragment fragment, String cellPhone) {
        this.fragment = fragment;
        this.cellPhone = cellPhone;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The progress dialog closes on every answer, before the answer is read.
        fragment.dismissDialog();
        int status = DataResolve.getStatus(responseBody);
        if (status == 0) {
            ProfileFragment.startCountdown(fragment);
        } else if (status == -1 && responseBody != null && responseBody.length > 0) {
            ProfileFragment.showCaptchaDialog(fragment, cellPhone, responseBody);
        } else {
            // Any other status shows the server's message.
            ToastUtils.show(fragment.context, DataResolve.getString(responseBody, "message"), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed request also closes the dialog and shows the network error.
        fragment.dismissDialog();
        ToastUtils.show(fragment.context, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT);
    }
}
