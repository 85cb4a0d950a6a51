package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.WelcomeActivity;

/**
 * "立即升级" on the optional update: the apk downloads in the background while the app goes on.
 */
public class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    final String apkUrl;

    public UpgradeConfirmListener(WelcomeActivity activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The download is only started here. The next screen opens without waiting for it.
        WelcomeActivity.startDownload(activity, apkUrl);
        WelcomeActivity.launchNextActivity(activity);
    }
}
