package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.views.WelcomeActivity;

/**
 * "立即升级" on the forced update: the apk downloads and the launcher closes, since this version
 * may no longer be used.
 */
public class ForceUpgradeConfirmListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    final String apkUrl;

    public ForceUpgradeConfirmListener(WelcomeActivity activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the activity finishes so its window does not outlive it.
        dialog.dismiss();
        WelcomeActivity.startDownload(activity, apkUrl);
        // Finished straight after the download starts, leaving no way back into this version from
        // here.
        ActivityUtils.finishActivity(activity);
    }
}
