package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.utils.SessionManager;

/**
 * The side menu's logout prompt: confirming ends the session, turns the menu row back into
 * "用户登录" and shows the home page.
 */
public class LogoutListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public LogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The session ends first, then the menu row and the home page are updated to match.
        SessionManager.logoutUser();
        MainActivity.refreshLoginItem(activity);
        MainActivity.showFragment(activity, MainActivity.getIndexFragment(activity));
    }
}
