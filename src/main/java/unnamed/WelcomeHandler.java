package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.views.WelcomeActivity;

/**
 * The launcher's handler: what 0 goes on to the next screen, 1 offers the update at the url in obj,
 * 2 asks for the forced update at the url in obj.
 */
public class WelcomeHandler extends Handler {
    public static final int MSG_NEXT = 0;
    public static final int MSG_UPGRADE = 1;
    public static final int MSG_FORCE_UPGRADE = 2;

    final WelcomeActivity activity;

    public WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any value other than 1 or 2, not only MSG_NEXT, leads to the next screen.
        switch (msg.what) {
        case MSG_UPGRADE:
            // obj must be a String URL, or the cast throws a ClassCastException.
            WelcomeActivity.promptUpgrade(activity, (String) msg.obj);
            break;
        case MSG_FORCE_UPGRADE:
            WelcomeActivity.forceUpgrade(activity, (String) msg.obj);
            break;
        default:
            WelcomeActivity.launchNextActivity(activity);
            break;
        }
    }
}
