/*
 * Only the first entry of the reply's data array is parsed with Gson and stored on the activity.
 */
package unnamed;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.RedEnvelope;
import com.aldatra.hotel.ui.OrderDetailActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The red envelope of the shown order; the icon shows once both it and the detail are in.
 */
public class EnvelopeLoadCallback extends AsyncHttpResponseHandler {
	final OrderDetailActivity activity;

	public EnvelopeLoadCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		JSONArray data = DataResolve.getDataArray(response, 0);
		// A null or empty array leaves any earlier envelope and the icon as they were.
		if (data != null && data.length() > 0) {
			OrderDetailActivity.setEnvelope(activity, new Gson().fromJson(data.optJSONObject(0).toString(), RedEnvelope.class));
			// Asked after each stored envelope; the activity checks whether the detail is in too.
			OrderDetailActivity.updateQhbaoVisibility(activity);
		}
	}

	/**
	 * A failed request is dropped, so the icon stays as it was.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
	}
}
