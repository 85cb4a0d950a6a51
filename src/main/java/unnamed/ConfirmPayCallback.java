/*
 * Handles the payment confirmation reply for MakeOrderActivity on top of LoadingReplyHandler. A
 * reply without a data array shows its message; otherwise the activity's MakeOrderResult, or one
 * built from its OrderDetail, goes to orderCreatedFor. onFinish lets the screen be left again
 * whatever the outcome.
 */
package unnamed;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.MakeOrderResult;
import com.aldatra.hotel.models.OrderDetail;
import com.aldatra.hotel.ui.MakeOrderActivity;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The reply to MakeOrderActivity.confirmPayment (DataAcquire.confirmPay): the paid order. The
 * success page then opens with the order made here, or, for an order paid from its detail, with
 * that order's details.
 */
public class ConfirmPayCallback extends LoadingReplyHandler {
	final MakeOrderActivity activity;

	public ConfirmPayCallback(MakeOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null array from DataResolve means no paid order came back.
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		if (data == null) {
			// showMessage from the base handler displays the reply's message, and the success page
			// is not opened.
			showMessage(responseBody);
			return;
		}
		MakeOrderResult result = MakeOrderActivity.getOrderResult(activity);
		if (result == null) {
			// With no result held, the order was paid from its detail, so a result is rebuilt from
			// the OrderDetail.
			result = fromDetail(MakeOrderActivity.getOrderDetail(activity));
		}
		MakeOrderActivity.orderCreatedFor(activity, result);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// super runs first, then exit is allowed again, on success and failure alike.
		MakeOrderActivity.setCanExit(activity, true);
	}

	private static MakeOrderResult fromDetail(OrderDetail detail) {
		MakeOrderResult result = new MakeOrderResult();
		// A null detail yields an empty result with no hotel, so the success page gets unset
		// fields.
		if (detail == null) {
			return result;
		}
		result.order_id = detail.orderId;
		result.contact_phone = detail.userPhoneNumber;
		result.come_time = detail.comeTime;
		// Hotel and Room are inner classes, so each is created through the result instance it
		// belongs to.
		result.hotel = result.new Hotel();
		result.hotel.name = detail.hotelName;
		result.hotel.phone_number = detail.hotelPhoneNumber;
		result.hotel.sub_tel = detail.hotelSubTel;
		result.hotel.address = detail.hotelAddress;
		result.hotel.latlng = detail.latlng;
		result.hotel.room = result.new Room();
		result.hotel.room.room_name = detail.bedName;
		result.hotel.room.last_hour = detail.lastHour;
		return result;
	}
}
