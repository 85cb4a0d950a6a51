/*
 * Volley error listener that discards the error. When a request using it fails, the pay order
 * screen shows nothing and keeps its state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.views.NewPayOrderActivity;

public class PayOrderIgnoreErrorListener implements Response.ErrorListener {
    final NewPayOrderActivity activity;

    public PayOrderIgnoreErrorListener(NewPayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
