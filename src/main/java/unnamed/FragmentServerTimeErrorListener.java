/*
 * When the server-time request made for a fragment fails, sets DataAcquire.timeGap to the value
 * SessionManager.getTimeGap returns, the gap the success listener stores with saveTimeGap.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;

public class FragmentServerTimeErrorListener implements Response.ErrorListener {
    final BaseFragment fragment;

    public FragmentServerTimeErrorListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fall back to the last saved time gap
        DataAcquire.timeGap = SessionManager.getTimeGap();
    }

}
