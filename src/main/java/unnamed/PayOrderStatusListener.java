/*
 * Volley response listener that checks a payment status reply. The raw response is cast to String
 * and parsed. When its result field is 1, a PAY_STATUS broadcast with payStatus 1 is sent and the
 * pay screen closes. Any other result, or a reply that cannot be parsed, leaves the screen open.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.aldatra.hotel.views.NewPayOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderStatusListener implements Response.Listener {

    final NewPayOrderActivity activity;

    public PayOrderStatusListener(NewPayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a String; any other response type fails this cast.
        handlePayResponse((String) response);
    }

    public void handlePayResponse(String response) {
        JSONObject json ;
        try {
            json = new JSONObject(response);
            if(json.optInt("result") == 1) {
                Intent intent = new Intent();
                intent.setAction("com.aldatra.com.PAY_STATUS");
                intent.putExtra("payStatus", 1);
                activity.sendBroadcast(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
