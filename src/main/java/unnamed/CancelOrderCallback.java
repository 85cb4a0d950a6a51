/*
 * Handles the server reply to cancelling the order shown in OrderDetailActivity; the
 * LoadingReplyHandler base gets the activity, and only onSuccess is overridden here.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

import org.apache.http.Header;

/**
 * Cancel of the shown order: on success the order is marked cancelled for the list and reloaded.
 */
public class CancelOrderCallback extends LoadingReplyHandler {
	final OrderDetailActivity activity;
	final int orderId;

	public CancelOrderCallback(OrderDetailActivity activity, int orderId) {
		super(activity);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// Only status 0 counts as success.
		if (DataResolve.getStatus(response) == 0) {
			// The cancelled flag is set first, then the toast, then loadOrder fetches the shown
			// order again.
			OrderDetailActivity.setCancelled(activity, true);
			ToastUtils.show(activity, SessionManager.getString(R.string.cancel_successfully));
			OrderDetailActivity.loadOrder(activity);
		} else {
			// A refusal shows the server's own message text.
			ToastUtils.show(activity, DataResolve.getString(response, "message"));
		}
	}
}
