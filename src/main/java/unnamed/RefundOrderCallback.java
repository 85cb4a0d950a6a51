package unnamed;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.aldatra.hotel.utils.ToastUtils;

import org.apache.http.Header;

/**
 * Refund of the shown (paid) order: on success the order is marked refunding for the list and
 * reloaded.
 */
public class RefundOrderCallback extends LoadingReplyHandler {
	final OrderDetailActivity activity;
	final int orderId;

	public RefundOrderCallback(OrderDetailActivity activity, int orderId) {
		super(activity);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// Status 0 is success; any other status shows the server's message.
		if (DataResolve.getStatus(response) == 0) {
			// The flag is set before the reload starts.
			OrderDetailActivity.setRefunding(activity, true);
			OrderDetailActivity.loadOrder(activity);
		} else {
			ToastUtils.show(activity, DataResolve.getString(response, "message"));
		}
	}
}
