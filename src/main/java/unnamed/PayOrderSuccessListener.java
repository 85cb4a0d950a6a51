/*
 * Volley response listener that passes the response body straight to
 * NewPayOrderActivity.launchPayment for the held activity. It does no parsing or checking of its
 * own, and the response must be a String.
 */
package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.views.NewPayOrderActivity;

public class PayOrderSuccessListener implements Response.Listener {

    final NewPayOrderActivity activity;

    public PayOrderSuccessListener(NewPayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        NewPayOrderActivity.launchPayment(activity, response);
    }
}
