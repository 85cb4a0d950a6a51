package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.BookParameter;
import com.aldatra.hotel.models.MakeOrderResult;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reply to MakeOrderActivity's booking (DataAcquire.makeOrder): data[0] is the order
 * (MakeOrderResult), with payTradeNo and charge when an online payment is due. A due payment goes
 * to Ping++'s pay screen (request 8, answered in MakeOrderActivity.onActivityResult); the order is
 * kept, and the form locked, so that paying again pays this order. Otherwise the success page
 * opens. A refusal (sold out, price changed, ...) shows the server's message.
 */
public class MakeOrderCallback extends AsyncHttpResponseHandler {
	final MakeOrderActivity activity;
	final BookParameter params;

	public MakeOrderCallback(MakeOrderActivity activity, BookParameter params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		MakeOrderResult result = null;
		JSONObject order = null;
		// A malformed order object makes Gson throw; that is treated like an empty reply.
		try {
			if (data != null && data.length() > 0) {
				order = data.getJSONObject(0);
				result = new Gson().fromJson(order.toString(), MakeOrderResult.class);
			}
		} catch (Exception e) {
			result = null;
		}
		// No order: the server's message, or the generic network text, is shown and the screen may
		// be left.
		if (result == null) {
			String message = DataResolve.getString(responseBody, "message");
			fail(message != null && message.length() > 0 ? message : SessionManager.getString(R.string.network_bad));
			return;
		}
		MakeOrderActivity.setOrderResult(activity, result);
		JSONObject charge = order.optJSONObject("charge");
		// optString turns a JSON null into the text "null", so a null payTradeNo is mapped to null
		// here.
		String tradeNo = order.isNull("payTradeNo") ? null : order.optString("payTradeNo");
		// Online payment needs a non-zero pay way plus both a trade number and a charge; otherwise
		// the order counts as done.
		if (params.pay_way > 0 && tradeNo != null && charge != null) {
			MakeOrderActivity.setOrderId(activity, result.order_id);
			MakeOrderActivity.setPayTradeNo(activity, tradeNo);
			// The form is locked so a retried payment reuses this order instead of booking again.
			MakeOrderActivity.lockInputsFor(activity);
			startPayment(activity, charge.toString());
		} else {
			// The dialog stays up through the payment branch; only here does it close and the
			// screen become leavable.
			activity.dismissLoadingDialog();
			MakeOrderActivity.setCanExit(activity, true);
			MakeOrderActivity.orderCreatedFor(activity, result);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		fail(SessionManager.getString(R.string.network_bad));
	}

	private void fail(String message) {
		activity.dismissLoadingDialog();
		MakeOrderActivity.setCanExit(activity, true);
		ToastUtils.show(activity, message);
	}

	/**
	 * Starts Ping++'s pay screen (declared as this app's .wxapi.WXPayEntryActivity) with the
	 * charge; its answer comes back to onActivityResult under request 8.
	 */
	public static void startPayment(MakeOrderActivity activity, String charge) {
		Intent intent = new Intent();
		String packageName = activity.getPackageName();
		// The component is resolved by name in this app's package, so that activity must be
		// declared there.
		intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
		// 8 is the request code onActivityResult matches for the payment's answer.
		activity.startActivityForResult(intent, 8);
	}
}
