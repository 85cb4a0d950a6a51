/*
 * When the server-time request made for an activity fails, sets DataAcquire.timeGap to the value
 * SessionManager.getTimeGap returns, the gap ServerTimeListener saves after a successful reply.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;

public class ServerTimeErrorListener implements Response.ErrorListener {
    final BaseActivity activity;

    public ServerTimeErrorListener(BaseActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fall back to the last saved time gap
        DataAcquire.timeGap = SessionManager.getTimeGap();
    }

}
