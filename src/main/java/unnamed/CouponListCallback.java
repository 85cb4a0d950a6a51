package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.ui.CouponSelectActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * One page of the coupons usable for the room: added to the list (a clearing load replaces it),
 * or the no-coupon text; a refusal or failed request shows a dialog that closes the screen.
 */
public class CouponListCallback extends AsyncHttpResponseHandler {
    /** Rows in a full page; a shorter page is the last one. */
    private static final int PAGE_SIZE = 10;

    final CouponSelectActivity activity;
    final boolean clearData;
    public CouponListCallback(CouponSelectActivity activity, boolean clearData) {
        this.activity = activity;
        this.clearData = clearData;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONArray data = DataResolve.getDataArray(responseBody, 0);
        if (data == null) {
            activity.showErrorDialog(DataResolve.getString(responseBody, "message"));
            return;
        }
        List<Coupon> page = new Gson().fromJson(data.toString(), new TypeToken<List<Coupon>>() {
        }.getType());
        // Cleared only once a good page has been parsed, so a failed reload keeps the rows already
        // shown.
        if (clearData) {
            activity.coupons.clear();
        }
        activity.coupons.addAll(page);
        CouponSelectActivity.getCouponAdapter(activity).notifyDataSetChanged();
        CouponSelectActivity.nextPage(activity);
        // For example, 10 rows keep load-more on and 7 rows end the list.
        if (data.length() < PAGE_SIZE) {
            CouponSelectActivity.getCouponListView(activity).disableLoadMore();
        } else {
            CouponSelectActivity.getCouponListView(activity).enableLoadMore();
        }
        // Checked on the whole list, not the page, so an empty later page keeps the rows on
        // screen.
        if (activity.coupons.isEmpty()) {
            activity.showNoCoupon();
        } else {
            CouponSelectActivity.hideLoading(activity);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showErrorDialog(SessionManager.getString(R.string.network_bad));
    }

    @Override
    public void onFinish() {
        // onFinish follows success and failure alike, so the pull indicator and the load-more
        // footer always stop.
        super.onFinish();
        CouponSelectActivity.getRefreshLayout(activity).refreshComplete();
        CouponSelectActivity.getCouponListView(activity).onLoadMoreComplete();
    }
}
