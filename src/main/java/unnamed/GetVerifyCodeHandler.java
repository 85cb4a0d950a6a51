/*
 * Routes the reply to RegisterActivity's verify code request. The parsed result code goes to
 * showSendResult. A reply that is not a JSON object, or a failed request, shows a toast instead,
 * and the progress dialog is dismissed once the request ends, whatever the outcome.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.RegisterActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a verify code request goes to the screen's result handling (1 = sent).
 */
public class GetVerifyCodeHandler extends AsyncHttpResponseHandler {
    final RegisterActivity activity;
    public GetVerifyCodeHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        try {
            // optInt gives 0 when the result field is absent or not a number, so such a reply
            // still reaches showSendResult rather than the catch.
            RegisterActivity.showSendResult(activity, new JSONObject(content).optInt(DataAcquire.RESULT));
        } catch (JSONException e) {
            RegisterActivity.getToaster(activity).toast(SessionManager.getString(R.string.verify_code_fail));
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        RegisterActivity.getToaster(activity).toast(SessionManager.getString(R.string.network_bad));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        RegisterActivity.getProgressDialog(activity).dismiss();
    }
}
