package unnamed;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.OptCoupon;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.utils.ToastUtils;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The reply to MakeOrderActivity.queryCoupons (DataAcquire.queryCoupons): data[0] is an
 * OptCoupon. Outside the room's sale hours it says so; otherwise the coupon row tells whether the
 * user has a usable coupon.
 */
public class QueryCouponsCallback extends LoadingReplyHandler {
	final MakeOrderActivity activity;

	public QueryCouponsCallback(MakeOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		OptCoupon optCoupon = null;
		try {
			// A missing or empty data array, or JSON that Gson cannot map, leaves optCoupon null.
			if (data != null && data.length() > 0) {
				optCoupon = new Gson().fromJson(data.getJSONObject(0).toString(), OptCoupon.class);
			}
		} catch (Exception e) {
			optCoupon = null;
		}
		if (optCoupon == null) {
			// No coupon: showMessage gets the raw reply.
			showMessage(responseBody);
		} else if (optCoupon.isExceed == 1) {
			ToastUtils.showMessage(activity, "当前时间段不支持钟点房预订");
		} else {
			// Only isUseable 1 counts as usable; any other value reads as none.
			MakeOrderActivity.getCouponView(activity).setText(optCoupon.isUseable == 1 ? "有可用优惠券" : "无可用优惠券");
		}
	}
}
