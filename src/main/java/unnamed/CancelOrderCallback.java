package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Cancel of the shown order: on success the order is marked cancelled for the list and reloaded.
 */
public class CancelOrderCallback extends AsyncHttpResponseHandler {
	final OrderDetailActivity activity;
	final int orderId;

	public CancelOrderCallback(OrderDetailActivity activity, int orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		if (DataResolve.getStatus(response) == 0) {
			OrderDetailActivity.setCancelled(activity, true);
			ToastUtils.show(activity, SessionManager.getString(R.string.cancel_successfully));
			OrderDetailActivity.loadOrder(activity);
		} else {
			ToastUtils.show(activity, DataResolve.getString(response, "message"));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
		ToastUtils.show(activity, SessionManager.getString(R.string.network_bad));
	}

	@Override
	public void onFinish() {
		activity.dismissLoadingDialog();
	}
}
