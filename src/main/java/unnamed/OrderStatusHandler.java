package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.views.NewOrderDetailActivity;

/**
 * Status changes of the shown order. what 5: the order was just rated. Otherwise arg1 is the new
 * state code and obj the server's status text. The screen is redrawn from the new status, and the
 * order list is told to reload.
 */
public class OrderStatusHandler extends Handler {
	final NewOrderDetailActivity activity;

	public OrderStatusHandler(NewOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 5 ignores arg1 and obj and sets the rated text.
		if (msg.what == 5) {
			NewOrderDetailActivity.getDetailInfo(activity).setStatus("已评价");
		} else if (msg.obj != null) {
			NewOrderDetailActivity.getDetailInfo(activity).setStatus(msg.obj.toString());
		} else {
			// No status text: the screen is not redrawn and no result is set.
			return;
		}
		NewOrderDetailActivity.updateViews(activity);
		// RESULT_OK with the original intent tells the caller to reload the order list.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
	}
}
