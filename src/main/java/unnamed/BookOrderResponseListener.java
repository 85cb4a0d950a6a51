/*
 * Handles the server reply to an order request. It parses the body as JSON, branches on its
 * integer result code, and either opens the next screen or shows a message, then stops the
 * activity's progress display. The Room given at construction supplies the price, name and
 * last-hour values for the success screen, while hotel details are read from the activity.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.aldatra.hotel.component.dialog.CustomDialog;
import com.aldatra.hotel.models.Room;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CouponBookActivity;
import com.aldatra.hotel.views.HotelBookSuccessActivity;
import com.aldatra.hotel.views.NewHotelBookActivity;
import com.aldatra.hotel.views.RegisterActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BookOrderResponseListener implements Response.Listener<String> {

	/**
	 * The room from the order request; only the no-coupon success path reads it.
	 */
	final Room room;
	final NewHotelBookActivity activity;

	public BookOrderResponseListener(NewHotelBookActivity activity, Room room) {
		this.activity = activity;
		this.room = room;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		// Logs the raw body at error level under the activity's tag before any parsing.
		DFBLog.e(NewHotelBookActivity.getTag(activity), "-->" + response);
		JSONObject json;
		try {
			json = new JSONObject(response);
			// optInt gives 0 when "result" is missing or not numeric, so such a reply falls
			// through to the last branch and shows its message with 0 appended.
			int result = json.optInt("result");
			if (result == 1) {
				// Example: {"result":1,"order_id":42} with no unused coupons opens
				// HotelBookSuccessActivity with orderId 42; a missing order_id sends 0.
				int order_id = json.optInt("order_id");
				// Any unused coupon routes the order through CouponBookActivity, which gets only
				// the order id and hotel phone; otherwise the success screen gets the full set of
				// hotel and room extras.
				if (SessionManager.getUnusedCouponCount() > 0) {
					Intent intent = new Intent(activity, CouponBookActivity.class);
					intent.putExtra("orderId", order_id);
					intent.putExtra("hotelPhone", NewHotelBookActivity.getHotel(activity).phoneNumber);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity, HotelBookSuccessActivity.class);
					intent.putExtra("KEY_ISONLINE_PAY", NewHotelBookActivity.getHotel(activity).isOnlinePay);
					intent.putExtra("KEY_HOTEL_NAME", NewHotelBookActivity.getHotel(activity).name);
					intent.putExtra("orderId", order_id);
					intent.putExtra("KEY_ROOM_LAST_HOUR", room.lastHour);
					intent.putExtra("hotelPhone", NewHotelBookActivity.getHotel(activity).phoneNumber);
					intent.putExtra("roomPrice", room.price);
					intent.putExtra("KEY_ROOM_NAME", room.name);
					activity.startActivity(intent);
				}
				// The booking activity is finished on both success paths, after the next screen
				// has been started.
				ActivityUtils.finishActivity(activity);
			} else if (result == 444) {
				NewHotelBookActivity.getToastUtils(activity).toast("\u9152\u5e97\u5df2\u66f4\u6539\u4ef7\u683c\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5");
				NewHotelBookActivity.refreshAfterPriceChange(activity);
			} else if (result == 451) {
				NewHotelBookActivity.getToastUtils(activity).toast("\u62a5\u6b49\uff0c\u6700\u540e\u4e00\u95f4\u623f\u88ab\u62a2\u8d70\u4e86");
				NewHotelBookActivity.refreshAfterSoldOut(activity);
			} else if (result == 453) {
				NewHotelBookActivity.getToastUtils(activity).toast("\u62a5\u6b49\uff0c\u9152\u5e97\u521a\u521a\u5df2\u505c\u6b62\u552e\u5356");
				NewHotelBookActivity.refreshAfterSaleStopped(activity);
			} else if (result == 180 || result == 800) {
				SessionManager.logoutUser();
				Intent intent = new Intent(activity, RegisterActivity.class);
				activity.startActivity(intent);
				NewHotelBookActivity.getToastUtils(activity).toast("\u8bf7\u91cd\u65b0\u767b\u5f55");
			} else if (result == 1101 || result == 1112) {
				NewHotelBookActivity.getToastUtils(activity).toast("\u6d3b\u52a8\u5df2\u5931\u6548\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5");
				NewHotelBookActivity.refreshAfterPromotionExpired(activity);
			} else if (result == 1111) {
				NewHotelBookActivity.getToastUtils(activity).toast("\u6d3b\u52a8\u57ce\u5e02\u5931\u6548");
			} else if (result == 1121) {
				NewHotelBookActivity.getToastUtils(activity).toast("\u8be5\u623f\u578b\u6ca1\u6709\u53c2\u52a0\u6d3b\u52a8");
			} else if (result == 1123) {
				// Code 1123 shows a one-button dialog instead of a toast; its button only
				// dismisses it.
				CustomDialog dialog = new CustomDialog(activity);
				dialog.setMessage("\u672c\u6d3b\u52a8\u6bcf\u4eba\u4ec5\u9650\u4e00\u95f4");
				dialog.setPositiveButton("\u786e\u5b9a", new CloseDialogClickListener(this));
				dialog.show();
			} else {
				NewHotelBookActivity.getToastUtils(activity).toast("\u672a\u77e5\u9519\u8bef" + result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Placed after the try, so progress stops for every result code and for a parse failure
		// alike.
		NewHotelBookActivity.getReadingHandler(activity).stopProgress();
	}
}
