/*
 * Drives the new orders list screen through one list request. onStart shows the loading state only
 * when no orders are held, so a refresh over a list already on screen changes no views. On success
 * with result 1, the value JSON becomes the fragment's orders, is cached through
 * SessionManager.saveHomePageInfo, and is shown; on any other result, the retry view is shown or
 * hidden depending on whether orders exist. The first failure while the can-load-more flag is set
 * clears the flag and resends the request. A later failure shows the held list with a toast, or an
 * offline retry state if there is none.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.aldatra.hotel.views.NewOrdersFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOrdersListResponseHandler extends AsyncHttpResponseHandler {
    final NewOrdersFragment fragment;
    public NewOrdersListResponseHandler(final NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // 没有可展示的订单时显示加载状态
        if (NewOrdersFragment.getOrders(fragment) == null || NewOrdersFragment.getOrders(fragment).size() == 0) {
            NewOrdersFragment.getOfflineHintView(fragment).setVisibility(View.VISIBLE);
            NewOrdersFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
            NewOrdersFragment.getRetryView(fragment).setVisibility(View.GONE);
            NewOrdersFragment.getEmptyView(fragment).setVisibility(View.GONE);
            // The list is hidden so that only the loading state shows. When orders exist, none of
            // these views are touched.
            NewOrdersFragment.getOrderListView(fragment).setVisibility(View.GONE);
        }
    }

    // 订单列表信息返回成功后执行
    @Override
    public void onSuccess(String content) {
        // An empty or null body is skipped entirely, leaving whatever onStart showed, including
        // the loading view.
        if (StringUtils.isNotEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                // optInt gives 0 for a missing result, which takes the refusal branches below.
                if (json.optInt("result") == 1) {
                    String valueString = json.optString("value");
                    NewOrdersFragment.setOrders(fragment, DataResolve.resolveRequestList(valueString));

                    // 缓存订单列表信息json
                    SessionManager.saveHomePageInfo(13, valueString);

                    // 订单列表信息更新成功，刷新
                    NewOrdersFragment.showOrders(fragment);
                } else if (NewOrdersFragment.getOrders(fragment) == null
                        || NewOrdersFragment.getOrders(fragment).size() == 0) {
                    // A refusal with no orders to show offers the retry, as a failure does.
                    NewOrdersFragment.getRetryView(fragment).setVisibility(View.VISIBLE);
                    NewOrdersFragment.getLoadingView(fragment).setVisibility(View.GONE);
                } else {
                    // With orders shown, only the retry view is hidden.
                    NewOrdersFragment.getRetryView(fragment).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // A malformed body is only logged; as with an empty body, no view changes.
                e.printStackTrace();
            }
        }
    }

    // 订单列表信息请求异常
    @Override
    public void onFailure(Throwable error,
                          String content) {
        if (NewOrdersFragment.isCanLoadMore(fragment)) {
            // The flag is cleared before resending, so if the resent request also fails, the else
            // branch runs instead of another resend.
            NewOrdersFragment.setCanLoadMore(fragment, false);
            // The resend uses a freshly fetched access token and the handler that the fragment
            // returns from getRequestHandler.
            DataAcquire.getRequestList(SessionManager.getUserAccessToken(), NewOrdersFragment.getRequestHandler(fragment));
        } else {
            // 当前是否有可供展示的订单列表信息
            if (NewOrdersFragment.getOrders(fragment) != null && NewOrdersFragment.getOrders(fragment).size() != 0) {
                // With held orders, the list stays visible and the failure is reported only by a
                // toast.
                NewOrdersFragment.getOrderListView(fragment).setVisibility(View.VISIBLE);
                NewOrdersFragment.getRetryView(fragment).setVisibility(View.GONE);

                // 提示用户网络异常
                new ToastUtils(fragment.getActivity())
                        .toast(SessionManager
                                .getString(R.string.network_bad));
            }
            else {
                // With nothing to show, the offline hint and retry view replace the loading view.
                // The empty view is hidden so that a network failure does not look like an empty
                // list.
                NewOrdersFragment.getOfflineHintView(fragment).setVisibility(View.VISIBLE);
                NewOrdersFragment.getRetryView(fragment).setVisibility(View.VISIBLE);
                NewOrdersFragment.getLoadingView(fragment).setVisibility(View.GONE);
                NewOrdersFragment.getEmptyView(fragment).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFinish() {
        // Runs after both success and failure, so stopRefreshing is reached whatever the outcome,
        // including on the failure that resends.
        NewOrdersFragment.stopRefreshing(fragment);
    }

}
