/*
 * Loads the review for one order and shows it on the order estimate screen. The activity's reading
 * handler shows progress between onStart and onFinish. A first failure clears the first-load flag
 * and requests the comments again through getCommentsHandler; a later failure shows a long toast
 * and closes the screen. On success, the body is resolved into the activity's comments object.
 * Those comments are copied field by field into one HotelComments row for the list adapter, and
 * the scores are written into the summary labels.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.aldatra.hotel.adapter.HotelEstimateListViewAdapter;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.HotelComments;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.OrderEstimateActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderEstimateResponseHandler  extends AsyncHttpResponseHandler {
	final OrderEstimateActivity activity;
	public OrderEstimateResponseHandler(final OrderEstimateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() { 
		super.onStart();
		OrderEstimateActivity.getReadingHandler(activity).startProgress();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e("getOrderComments", "onFailure:"+content);
		// The flag allows one automatic retry. It is cleared before resending, so a second failure
		// reaches the else branch and finishes the activity.
		if(OrderEstimateActivity.isFirstLoad(activity)) {
			OrderEstimateActivity.setFirstLoad(activity, false);
			DataAcquire.getOrderComment(OrderEstimateActivity.getOrderId(activity),
                    SessionManager.getUserAccessToken(),
                    OrderEstimateActivity.getCommentsHandler(activity) );
		} else {
		
			Toast.makeText(activity, "获取信息失败", Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}

	@Override
	public void onSuccess(String content) {
		Log.e("getOrderComments", "onSuccess:"+content);
		// The resolved comments are stored first because every line below reads them back through
		// getComments.
		OrderEstimateActivity.setComments(activity, DataResolve.resolveOrderComments(content));
		// The adapter always receives a list of exactly one entry, built from this order's
		// comments.
		List<HotelComments> comms = new ArrayList<HotelComments>();
		
		HotelComments comment = new HotelComments();
		comment.setContent(OrderEstimateActivity.getComments(activity).getContent());
		comment.setHotelId(OrderEstimateActivity.getComments(activity).getHotelId());
		comment.setHotelReply(OrderEstimateActivity.getComments(activity).getHotelReply());
		comment.setUserId(OrderEstimateActivity.getComments(activity).getUserId());
		comment.setAvgScore(OrderEstimateActivity.getComments(activity).getAvgScore());
		comment.setCreateTime(OrderEstimateActivity.getComments(activity).getCreateTime());
		// The row's sourceFrom field is filled from the commenter's nickname.
		comment.setSourceFrom(OrderEstimateActivity.getComments(activity).getNickName()); 
		comment.setHotelEnvironment(OrderEstimateActivity.getComments(activity).getHotelEnvironment()); 
		comment.setHotelHygiene(OrderEstimateActivity.getComments(activity).getHotelHygiene()); 
		comment.setHotelService(OrderEstimateActivity.getComments(activity).getHotelService());  
		comment.setHotelInstallation(OrderEstimateActivity.getComments(activity).getHotelInstallation()); 
		
		comms.add(comment);
		// A new adapter is created on every success and set on the comment list, replacing any
		// previous one.
		OrderEstimateActivity.setAdapter(activity, new HotelEstimateListViewAdapter(activity, comms));
		OrderEstimateActivity.getCommentList(activity).setAdapter(OrderEstimateActivity.getAdapter(activity));
		
		// The average score is set as the label text directly. Each of the four labels below gets
		// one category score after a Chinese text prefix.
		OrderEstimateActivity.getLeftLabel(activity).setText(OrderEstimateActivity.getComments(activity).getAvgScore());
		OrderEstimateActivity.getHygieneLabel(activity).setText("服务:"+OrderEstimateActivity.getComments(activity).getHotelService());
		OrderEstimateActivity.getServiceLabel(activity).setText("环境:"+OrderEstimateActivity.getComments(activity).getHotelEnvironment());
		OrderEstimateActivity.getEnvironmentLabel(activity).setText("设施:"+OrderEstimateActivity.getComments(activity).getHotelInstallation());
		OrderEstimateActivity.getFacilityLabel(activity).setText("卫生:"+OrderEstimateActivity.getComments(activity).getHotelHygiene());
		
	}

	@Override
	public void onFinish() {
		super.onFinish();
		OrderEstimateActivity.getReadingHandler(activity).stopProgress();
	}
}
