/*
 * Answers the update prompt's decline button: closes the dialog and hands straight on to the
 * welcome screen's next-activity step, with nothing downloaded.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.WelcomeActivity;

/**
 * "暂不升级": goes on without the update.
 */
public class UpgradeCancelListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    public UpgradeCancelListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WelcomeActivity.launchNextActivity(activity);
    }
}
