package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * One page of the user's coupons. The first page replaces the list and the offline copy
 * (CouponListShowListener); a later page is added below. A refusal or a failed request goes
 * to CouponListErrorListener, which falls back on the offline copy.
 */
public class CouponCallback extends AsyncHttpResponseHandler {
    /** Rows in a full page; a shorter page is the last one. */
    private static final int PAGE_SIZE = 10;

    final CouponListFragment fragment;
    final boolean refresh;
    public CouponCallback(CouponListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONArray data = DataResolve.getDataArray(responseBody, 0);
        // A body without a data array is a refusal, so the toast shows the server's message rather
        // than the network text.
        if (data == null) {
            String message = DataResolve.getString(responseBody, "message");
            ToastUtils.show(fragment.context, message, Toast.LENGTH_SHORT);
            new CouponListErrorListener(fragment).onErrorResponse(new VolleyError(message));
            return;
        }
        if (refresh) {
            new CouponListShowListener(fragment).parseCoupons(data.toString());
        } else {
            // A later page only extends the screen's list; the offline copy keeps the first page
            // alone.
            fragment.coupons.addAll(DataResolve.resolveCouponList(data.toString()));
            CouponListFragment.getAdapter(fragment).notifyDataSetChanged();
            CouponListFragment.refreshAdapterFor(fragment);
        }
        // The page advances only after a good page, so a refused or failed load leaves the page
        // number where it was.
        CouponListFragment.nextPage(fragment);
        // For example, 10 rows keep load-more on and 7 rows mark the last page. A full last page
        // costs one more, empty request.
        if (data.length() < PAGE_SIZE) {
            fragment.listView.disableLoadMore();
        } else {
            fragment.listView.enableLoadMore();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.show(fragment.context, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT);
        new CouponListErrorListener(fragment).onErrorResponse(new VolleyError(error));
    }
}
