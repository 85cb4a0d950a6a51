package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentServerTimeListener implements Response.Listener<String> {
    final BaseFragment fragment;

    public FragmentServerTimeListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        parseServerTime(response);
    }

    /**
     * Same calculation as the activity listener: server time minus local time in milliseconds,
     * saved for later fallback. A reply without the field changes nothing.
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
