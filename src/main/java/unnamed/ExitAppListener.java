package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.views.WelcomeActivity;

/**
 * "退出应用" on the forced update: closes the launcher, and with it the app.
 */
public class ExitAppListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    public ExitAppListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so the dialog is not left attached to an activity that is finishing.
        dialog.dismiss();
        ActivityUtils.finishActivity(activity);
    }
}
