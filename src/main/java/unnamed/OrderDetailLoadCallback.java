/*
 * Loads one order's detail for OrderDetailActivity: the first data entry is parsed with Gson,
 * stored on the activity, bound to its views and shown.
 */
package unnamed;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.OrderDetail;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.aldatra.hotel.utils.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The order detail of ui.OrderDetailActivity: binds the detail, or shows the error view, which
 * retries on a tap.
 */
public class OrderDetailLoadCallback extends AsyncHttpResponseHandler {
	final OrderDetailActivity activity;

	public OrderDetailLoadCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		JSONArray data = DataResolve.getDataArray(response, 0);
		// An empty or missing data array counts as a failure: the server's message, if there is
		// one, is toasted before the error view.
		if (data != null && data.length() > 0) {
			OrderDetail detail = new Gson().fromJson(data.optJSONObject(0).toString(), OrderDetail.class);
			OrderDetailActivity.setOrderDetail(activity, detail);
			OrderDetailActivity.bindDetail(activity, detail);
			OrderDetailActivity.showLoadingContent(activity);
			OrderDetailActivity.updateQhbaoVisibility(activity);
		} else {
			String message = DataResolve.getString(response, "message");
			if (message != null) {
				ToastUtils.show(activity, message);
			}
			OrderDetailActivity.showLoadingError(activity);
		}
	}

	/**
	 * A failed request shows only the error view, with no toast.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
		OrderDetailActivity.showLoadingError(activity);
	}

	@Override
	public void onFinish() {
		// onFinish follows both success and failure, so the loading dialog closes either way.
		activity.dismissLoadingDialog();
	}
}
