package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.views.WelcomeActivity;

/**
 * Without the server's answer the launcher goes on to the next screen.
 */
public class WelcomeVersionErrorListener implements Response.ErrorListener {
    final WelcomeActivity activity;

    public WelcomeVersionErrorListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any error is treated like having no update, so startup never stops here.
        WelcomeActivity.launchNextActivity(activity);
    }
}
