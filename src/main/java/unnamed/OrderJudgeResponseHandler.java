/*
 * Handles the HTTP reply when a judgement is submitted from the order judging screen. Progress
 * runs from onStart until onFinish. A failure logs the body and shows a network-error toast,
 * leaving the screen open. On success the body is not read; the handler posts message 2 to the
 * activity's message handler, which sets the result and closes the screen.
 */
package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.aldatra.hotel.views.OrderJudgeActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class OrderJudgeResponseHandler extends AsyncHttpResponseHandler {
    final OrderJudgeActivity activity;
    public OrderJudgeResponseHandler(final OrderJudgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        OrderJudgeActivity.getReadingHandler(activity).startProgress();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DFBLog.e("OrderJudgeActivity", "errorInfo:" + content);
        new ToastUtils(activity).toast(SessionManager.getString(R.string.network_bad));
    }

    @Override
    public void onSuccess(String content) {
        OrderJudgeActivity.getMessageHandler(activity).obtainMessage(2).sendToTarget();
    }

    @Override
    public void onFinish() {
        OrderJudgeActivity.getReadingHandler(activity).stopProgress();
        super.onFinish();
    }
}
