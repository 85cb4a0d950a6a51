/*
 * Cancels the order shown in NewOrderDetailActivity when the dialog's confirm button is pressed.
 * The request carries the order id as a string and the session's access token, and an anonymous
 * response handler shows the reading progress for the request's life and turns the JSON reply into
 * a toast and a status message to the screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewOrderDetailActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirm button of the cancel dialog: cancels the order on the server; on success the new status
 * goes to the screen's status handler (code 102, cancelled).
 */
public class CancelOrderClickListener implements DialogInterface.OnClickListener {
	final NewOrderDetailActivity activity;

	public CancelOrderClickListener(NewOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DataAcquire.cancelOrder(String.valueOf(NewOrderDetailActivity.getOrderInfo(activity).getOrderId()),
				SessionManager.getUserAccessToken(), new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						// AsyncHttpResponseHandler calls onFinish after success or failure, so
						// progress started here is always stopped there.
						NewOrderDetailActivity.getReadingHandler(activity).startProgress();
					}

					@Override
					public void onSuccess(String content) {
						try {
							JSONObject json = new JSONObject(content);
							// Success here is result == 1, not a status of 0; a missing field
							// makes optInt return 0, which counts as failure.
							if (json.optInt("result") == 1) {
								NewOrderDetailActivity.showToast(activity);
								// Code 102 goes to the screen's handler with the server's status
								// text, or "已取消" when the reply has no status field.
								NewOrderDetailActivity.sendMessage(activity, 102, json.optString("status", "已取消"));
							} else {
								Toast.makeText(activity, "取消订单失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A reply that is not JSON is only logged: no toast is shown, though
							// onFinish still stops the progress.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFinish() {
						NewOrderDetailActivity.getReadingHandler(activity).stopProgress();
					}
				});
	}
}
