package unnamed;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.HotelDetail;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The reply to HotelDetailActivity's detail request (DataAcquire.getHotelDetail): data[0] is the
 * hotel with its photos and rooms. It is shown; a refusal or a failed request shows the error
 * view, whose click loads again.
 */
public class HotelDetailCallback extends AsyncHttpResponseHandler {
	final HotelDetailActivity activity;

	public HotelDetailCallback(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		HotelDetail detail = null;
		try {
			// An empty data array counts as a refusal, like a missing one.
			if (data != null && data.length() > 0) {
				detail = new Gson().fromJson(data.getJSONObject(0).toString(), HotelDetail.class);
			}
		} catch (Exception e) {
			DFBLog.e("HotelDetailCallback", "bad hotel detail: " + e);
		}
		if (detail == null) {
			String message = DataResolve.getString(responseBody, "message");
			// A refusal without a message shows only the error view.
			if (message != null && message.length() > 0) {
				ToastUtils.show(activity, message);
			}
			HotelDetailActivity.showError(activity);
			return;
		}
		HotelDetailActivity.setHotelDetail(activity, detail);
		HotelDetailActivity.displayHotelDetail(activity, detail);
		HotelDetailActivity.showContent(activity);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// A failed request shows the error view without a toast; clicking it loads again.
		HotelDetailActivity.showError(activity);
	}

	@Override
	public void onFinish() {
		// Runs after both outcomes, so the loading dialog always closes.
		activity.dismissLoadingDialog();
		// A pull's refresh ends here; a first load or a retry started none.
		if (HotelDetailActivity.getRefreshLayout(activity).isRefreshing()) {
			HotelDetailActivity.getRefreshLayout(activity).refreshComplete();
		}
	}
}
