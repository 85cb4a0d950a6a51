/*
 * Handles the reply to the cancel request sent from CancelOrderActivity. Either outcome first
 * closes the loading dialog, then DataResolve's status picks between the screen's confirm step and
 * a toast.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.ui.CancelOrderActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The cancel request of CancelOrderActivity: on success the screen confirms and closes; a refusal
 * shows the server's message.
 */
public class CancelCallback extends AsyncHttpResponseHandler {
	final CancelOrderActivity activity;

	public CancelCallback(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// The dialog is closed before the branch, so it is gone after every reply, whatever the
		// status.
		activity.dismissLoadingDialog();
		// Only status 0 counts as success; any other status is a refusal.
		if (DataResolve.getStatus(response) == 0) {
			CancelOrderActivity.confirmCancel(activity);
		} else {
			ToastUtils.show(activity, DataResolve.getString(response, "message"));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
		activity.dismissLoadingDialog();
		// A transport failure has no server message, so the fixed network_bad string is shown
		// instead.
		ToastUtils.show(activity, SessionManager.getString(R.string.network_bad));
	}
}
