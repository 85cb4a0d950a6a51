/*
 * Dialog button handler for the about screen that starts downloading and installing the latest
 * package after closing the update dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.utils.PackageUtils;
import com.aldatra.hotel.fragments.AboutFragment;

public class AboutUpdateDownloadListener implements DialogInterface.OnClickListener {
    final AboutFragment host;

    public AboutUpdateDownloadListener(AboutFragment host){this.host = host;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The URL is read from AboutFragment's static field, which
        // HotelVersionCheckResponseHandler fills, so that handler must have succeeded first.
        PackageUtils.downAndInstallFile(host.getActivity(), AboutFragment.getApkUrl());
    }
}
