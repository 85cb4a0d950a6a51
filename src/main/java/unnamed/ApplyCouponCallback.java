/*
 * Reads the coupons array and, when it is not empty, passes the booking's current coupon id, the
 * room's pay type and the price to the chooser. Whatever the outcome, onFinish lets the order
 * screen exit again.
 */
package unnamed;

import android.content.Intent;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.ui.CouponSelectActivity;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The reply to MakeOrderActivity.applyCoupon (DataAcquire.getCoupons): the user's coupons usable
 * for this room. With any, the coupon chooser opens (request 10, answered with intent_coupon_*);
 * with none, it says so.
 */
public class ApplyCouponCallback extends LoadingReplyHandler {
	final MakeOrderActivity activity;

	public ApplyCouponCallback(MakeOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		if (data == null) {
			// With no data array the raw body goes to showMessage instead of opening the chooser.
			showMessage(responseBody);
		} else if (data.length() == 0) {
			ToastUtils.show(activity, "暂无可用优惠券");
		} else {
			Intent intent = new Intent(activity, CouponSelectActivity.class);
			intent.putExtra("intent_coupon_id", MakeOrderActivity.getBookParameter(activity).code_id);
			intent.putExtra("intent_pay_type", MakeOrderActivity.getRoom(activity).payType);
			intent.putExtra("intent_price", MakeOrderActivity.getRoomPrice(activity));
			// The chooser's answer returns to the activity's onActivityResult under request code
			// 10.
			activity.startActivityForResult(intent, 10);
		}
	}

	@Override
	public void onFinish() {
		// onFinish runs after both success and failure, so setCanExit(true) is reached on every
		// outcome.
		super.onFinish();
		MakeOrderActivity.setCanExit(activity, true);
	}
}
