package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimeListener implements Response.Listener<String> {
    final BaseActivity activity;

    public ServerTimeListener(BaseActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public void onResponse(String response) {
        parseServerTime(response);
    }

    /**
     * Stores server time minus local time in milliseconds, e.g. server 1000500 and local 1000000
     * give a gap of 500. A reply without "server_time" changes nothing.
     */
    public void parseServerTime(String response) {
        try {
            JSONObject json = new JSONObject(response);
            DataAcquire.timeGap = json.getLong("server_time")
                    - System.currentTimeMillis();
            SessionManager.saveTimeGap(DataAcquire.timeGap);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
