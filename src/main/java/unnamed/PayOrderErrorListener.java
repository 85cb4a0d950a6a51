/*
 * Volley error listener for payment requests on the new pay order screen. Every VolleyError,
 * whatever its cause, is reported the same way: a short network-error toast using a SessionManager
 * string. Nothing else changes.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewPayOrderActivity;

public class PayOrderErrorListener implements Response.ErrorListener {
    final NewPayOrderActivity activity;

    public PayOrderErrorListener(NewPayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }
}
