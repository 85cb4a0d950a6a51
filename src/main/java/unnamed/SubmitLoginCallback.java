/*
 * Handles the login reply on the profile page. When the reply carries a data array, the fragment's
 * login-result handling takes over. Otherwise the progress dialog is closed and the server's
 * message is shown. A request failure also closes the dialog and shows the network-error text.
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
import org.json.JSONArray;

/**
 * The login answer: its data goes to the screen's login result; a refusal shows its message.
 */
public class SubmitLoginCallback extends AsyncHttpResponseHandler {
    final ProfileFragment fragment;
    public SubmitLoginCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONArray data = DataResolve.getDataArray(responseBody, 0);
        if (data != null) {
            // This branch leaves the progress dialog to the login-result handling and does not
            // dismiss it here.
            ProfileFragment.handleLoginResult(fragment, data);
        } else {
            fragment.dismissDialog();
            ToastUtils.show(fragment.context, DataResolve.getString(responseBody, "message"), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.dismissDialog();
        ToastUtils.show(fragment.context, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT);
    }
}
