/*
 * Handles a tap in the pay dialog. The chosen item's id is written into the booking parameters,
 * the dialog closes, and the payMode fixed when the dialog was built decides the next step: submit
 * the booking, or request a charge. The charge path holds a loading dialog and blocks exit until a
 * reply arrives, and fail undoes both.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.PayItem;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * A pay way chosen in MakeOrderActivity's pay dialog becomes the booking's pay_way. A new booking
 * (bookAtOnce) is then sent; an order that exists already (payOnLine) gets a charge for that pay
 * way and goes to the pay screen.
 */
public class PayWayItemClickListener implements AdapterView.OnItemClickListener {
	final MakeOrderActivity activity;
	final MakeOrderActivity.PayMode payMode;
	final RoundDialog dialog;

	public PayWayItemClickListener(MakeOrderActivity activity, MakeOrderActivity.PayMode payMode, RoundDialog dialog) {
		this.activity = activity;
		this.payMode = payMode;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the static payItems list by position, so that list must hold the same items, in
		// the same order, as the dialog's adapter.
		PayItem item = MakeOrderActivity.payItems.get(position);
		MakeOrderActivity.getBookParameter(activity).pay_way = item.id;
		dialog.dismiss();
		if (payMode == MakeOrderActivity.PayMode.bookAtOnce) {
			MakeOrderActivity.submitBookingFor(activity);
		} else {
			payOrder(item.id);
		}
	}

	private void payOrder(int payWay) {
		activity.showLoadingDialog();
		// Exit stays blocked while the charge request is in flight. fail restores it, and the
		// success path leaves it to MakeOrderCallback.startPayment.
		MakeOrderActivity.setCanExit(activity, false);
		VolleyAquire.orderCharge(MakeOrderActivity.getOrderId(activity), payWay, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject charge = null;
				// A reply that is not JSON, or that has no charge object, ends in the same fail
				// path as a network error.
				try {
					charge = new JSONObject(response).optJSONObject("charge");
				} catch (Exception e) {
					charge = null;
				}
				if (charge == null) {
					fail();
					return;
				}
				// The charge's id is stored as the trade number before payment starts with the
				// whole charge JSON.
				MakeOrderActivity.setPayTradeNo(activity, charge.optString("id"));
				MakeOrderCallback.startPayment(activity, charge.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				fail();
			}
		});
	}

	/**
	 * Used by both failure paths: it undoes the loading dialog and exit block set in payOrder and
	 * shows the bad-network text.
	 */
	private void fail() {
		activity.dismissLoadingDialog();
		MakeOrderActivity.setCanExit(activity, true);
		ToastUtils.show(activity, SessionManager.getString(R.string.network_bad));
	}
}
