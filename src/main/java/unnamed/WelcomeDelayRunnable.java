package unnamed;

import com.aldatra.hotel.views.WelcomeActivity;

/**
 * Run once the splash has been shown: asks the server for the newest version.
 */
public class WelcomeDelayRunnable implements Runnable {
    final WelcomeActivity activity;

    public WelcomeDelayRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs once. It only starts the version request.
        WelcomeActivity.requestVersion(activity);
    }
}
