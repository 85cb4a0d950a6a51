/*
 * Message handler that updates one order's status in the new orders list. msg.arg1 indexes the
 * fragment's orders, and the text of msg.obj becomes that order's status. The adapter is then told
 * to redraw.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.views.NewOrdersFragment;

public class NewOrdersStatusHandler extends Handler {
    final NewOrdersFragment fragment;
    public NewOrdersStatusHandler(final NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    // 更新指定位置订单的状态并刷新列表
    public void handleMessage(Message msg) {
        if (msg.obj != null && NewOrdersFragment.getOrders(fragment) != null) {
            try {
                // The status text "已评价" is stored as "已评论"; any other text is stored unchanged.
                if ("已评价".equals(msg.obj.toString())) {
                    NewOrdersFragment.getOrders(fragment).get(msg.arg1).setStatus("已评论");
                } else {
                    NewOrdersFragment.getOrders(fragment).get(msg.arg1).setStatus(msg.obj.toString());
                }
                NewOrdersFragment.getOrderAdapter(fragment).notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
