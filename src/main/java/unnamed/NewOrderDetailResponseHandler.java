/*
 * Handles the HTTP request for one order's detail. When the request starts, the pay and status
 * buttons are disabled. On success the JSON reply is parsed; when its result field is 1, the value
 * string is resolved into the activity's detail info and the views are refreshed. A network
 * failure only shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewOrderDetailActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderDetailResponseHandler  extends AsyncHttpResponseHandler {
	final NewOrderDetailActivity activity;
	public NewOrderDetailResponseHandler(final NewOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart(); 
		// Nothing in this handler turns the buttons back on. On failure, or on a result other than
		// 1, they stay as set here unless other code changes them.
		NewOrderDetailActivity.disablePayButton(activity);
		NewOrderDetailActivity.disableStatusButton(activity);
	}
	@Override
	public void onSuccess(String content) { 
		super.onSuccess(content);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(content);
			// optInt returns 0 when "result" is missing or not a number, so such replies are
			// ignored like a refusal.
			if(jsonObject.optInt("result") == 1) {
				String detailJsonString = jsonObject.getString("value");
				NewOrderDetailActivity.setDetailInfo(activity, DataResolve.resolveOrderDetail(detailJsonString));
				
				NewOrderDetailActivity.updateViews(activity);
			}
		} catch (JSONException e) {
			// A malformed reply is only logged, and the views keep their previous state.
			e.printStackTrace();
		}
		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
	}

}
