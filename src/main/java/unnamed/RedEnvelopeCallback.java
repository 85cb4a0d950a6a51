package unnamed;

import android.view.View;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.RedEnvelope;
import com.aldatra.hotel.ui.HotelBookSuccessActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * The reply to HotelBookSuccessActivity's red envelope request (DataAcquire.getRedEnvelope):
 * data[0] is the order's RedEnvelope. It is kept; one whose status is "Y" shows its image, and a
 * tap on it opens it.
 */
public class RedEnvelopeCallback extends AsyncHttpResponseHandler {
	final HotelBookSuccessActivity activity;

	public RedEnvelopeCallback(HotelBookSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		RedEnvelope envelope = null;
		try {
			if (data != null && data.length() > 0) {
				envelope = new Gson().fromJson(data.getJSONObject(0).toString(), RedEnvelope.class);
			}
		} catch (Exception e) {
			envelope = null;
		}
		// Passed on even when null, so a failed or empty reply is recorded too.
		HotelBookSuccessActivity.setRedEnvelope(activity, envelope);
		// Only status "Y" shows the view; any other status leaves its visibility as it was.
		if (envelope != null && "Y".equals(envelope.status)) {
			HotelBookSuccessActivity.getRedEnvelopeView(activity).setVisibility(View.VISIBLE);
			// Without an image URL the view is shown with whatever image it already has.
			if (envelope.imageUrl != null && envelope.imageUrl.length() > 0) {
				ImageLoader.getInstance().displayImage(envelope.imageUrl, HotelBookSuccessActivity.getRedEnvelopeView(activity));
			}
		}
	}

	@Override
	public void onFinish() {
		// onFinish runs after success and failure alike, so the loading dialog always closes.
		activity.dismissLoadingDialog();
	}
}
