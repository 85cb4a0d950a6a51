package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseActivity;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * A request made behind the screen's loading dialog: a failed request says the network is bad, and
 * the dialog closes when the request ends.
 */
public abstract class LoadingReplyHandler extends AsyncHttpResponseHandler {
	private final BaseActivity screen;

	protected LoadingReplyHandler(BaseActivity screen) {
		this.screen = screen;
	}

	/** Says the reply's message, or that the network is bad where it has none. */
	protected void showMessage(byte[] responseBody) {
		// A missing or empty message falls back to the generic network text.
		String message = DataResolve.getString(responseBody, "message");
		ToastUtils.show(screen, message != null && message.length() > 0 ? message
				: SessionManager.getString(R.string.network_bad));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Any transport or HTTP error gets the same generic text; the body is not read.
		ToastUtils.show(screen, SessionManager.getString(R.string.network_bad));
	}

	@Override
	public void onFinish() {
		// Runs after success and failure alike, so the dialog closes whichever way the request
		// ended.
		screen.dismissLoadingDialog();
	}
}
