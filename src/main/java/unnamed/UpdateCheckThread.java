package unnamed;

import android.os.Handler;

import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.views.WelcomeActivity;

/**
 * Compares the server's version name with the installed one, part by part as numbers ("2.10" is
 * newer than "2.9"), and tells the launcher's handler: offer the update when the server's is newer,
 * else go on.
 */
public class UpdateCheckThread extends Thread {
    final WelcomeActivity activity;
    final String versionUrl;
    final String versionName;

    public UpdateCheckThread(WelcomeActivity activity, String versionUrl, String versionName) {
        this.activity = activity;
        this.versionUrl = versionUrl;
        this.versionName = versionName;
    }

    @Override
    public void run() {
        // This runs off the main thread, and the handler carries the outcome back to its own
        // looper.
        Handler handler = WelcomeActivity.getHandler(activity);
        if (isNewer(versionName, AppUtils.getVersion())) {
            handler.sendMessage(handler.obtainMessage(WelcomeHandler.MSG_UPGRADE, versionUrl));
        } else {
            handler.sendEmptyMessage(WelcomeHandler.MSG_NEXT);
        }
    }

    /**
     * Missing parts count as 0, so "2.1" equals "2.1.0". Parts that are not numbers also count as
     * 0. Example: "2.10" against "2.9" compares 10 with 9, so it is newer. With no installed
     * version, any nonzero server part is newer.
     */
    static boolean isNewer(String server, String installed) {
        if (server == null) {
            return false;
        }
        String[] a = server.split("\\.");
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer.
        return false;
    }

    private static int number(String part) {
        try {
            // Trimmed so that a part like " 3" still reads as 3.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
