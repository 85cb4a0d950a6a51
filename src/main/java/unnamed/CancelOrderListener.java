/*
 * Chooses between refund and cancel for the order in OrderDetailActivity when its cancel dialog is
 * confirmed; either request gets the session's access token and the activity's order id.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.models.OrderDetail;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.aldatra.hotel.utils.SessionManager;

/**
 * Confirm button of the detail's cancel dialog: a paid order is refunded, any other cancelled.
 */
public class CancelOrderListener implements DialogInterface.OnClickListener {
	final OrderDetailActivity activity;

	public CancelOrderListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only PAYSTATUS_PAYED goes to the refund request; every other pay status takes the plain
		// cancel path.
		if (OrderDetailActivity.getPayStatus(activity) == OrderDetail.PAYSTATUS_PAYED) {
			OrderDetailActivity.submitRefund(activity, SessionManager.getUserAccessToken(), OrderDetailActivity.getOrderId(activity));
		} else {
			OrderDetailActivity.submitCancel(activity, SessionManager.getUserAccessToken(), OrderDetailActivity.getOrderId(activity));
		}
	}
}
