/*
 * Handles the server time reply after the device clock changes. The difference from local time is
 * stored in DataAcquire.timeGap and saved to the session. A reply without a positive server_time,
 * an unreadable reply and a request failure all leave the previous gap in place.
 */
package unnamed;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The device's date or time changed: the gap to the server's clock ("server_time", ms) is measured
 * again and kept.
 */
public class TimeChangedCallback extends AsyncHttpResponseHandler {
    final MainActivity activity;

    public TimeChangedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            long serverTime = new JSONObject(new String(response, "UTF-8")).optLong("server_time");
            if (serverTime > 0) {
                // Example: a server time of 1,000,500 ms against a local 1,000,000 ms gives a gap
                // of +500 ms.
                DataAcquire.timeGap = serverTime - System.currentTimeMillis();
                SessionManager.saveTimeGap(DataAcquire.timeGap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
    }
}
