/*
 * Main-thread message handler for the order judging screen. On what 2, which
 * OrderJudgeResponseHandler sends after a successful submit, it returns RESULT_OK with the intent
 * that started the activity and closes the screen through pressBack. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.views.OrderJudgeActivity;

public class OrderJudgeHandler extends Handler {
    final OrderJudgeActivity activity;
    public OrderJudgeHandler(final OrderJudgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // 返回成功结果并关闭页面
                Intent intent = activity.getIntent();
                activity.setResult(OrderJudgeActivity.RESULT_OK, intent);
                activity.pressBack();
                break;

            default:
                break;
        }
    }
}
