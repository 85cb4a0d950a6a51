/*
 * Reads the order id first, shows the loading dialog, then sends the delete action with a handler
 * built on this activity. The handler's result alone decides whether the detail closes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Order;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.aldatra.hotel.utils.ToastUtils;

import org.apache.http.Header;

/**
 * Confirm button of the delete dialog: deletes the order on the server, then closes the detail
 * with intent_order_delete so the list drops the row.
 */
public class DeleteOrderListener implements DialogInterface.OnClickListener {
	final OrderDetailActivity activity;

	public DeleteOrderListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read once and kept final so the anonymous handler can put the same id in the result.
		final int orderId = OrderDetailActivity.getOrderId(activity);
		activity.showLoadingDialog();
		DataAcquire.requestOrderAction(String.valueOf(orderId), Order.DELETE, new LoadingReplyHandler(activity) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// Only status 0 counts as deleted; any other status keeps the detail open and
				// toasts the server's message.
				if (DataResolve.getStatus(response) == 0) {
					Intent intent = new Intent();
					// The id tells the caller which row the delete flag applies to.
					intent.putExtra("intent_order_id", orderId);
					intent.putExtra("intent_order_delete", true);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else {
					ToastUtils.show(activity, DataResolve.getString(response, "message"));
				}
			}
		});
	}
}
