package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.utils.PackageUtils;
import com.aldatra.hotel.views.NewHotelAboutFragment;

public class AboutUpdateDownloadListener implements DialogInterface.OnClickListener {
    final NewHotelAboutFragment host;

    public AboutUpdateDownloadListener(NewHotelAboutFragment host){this.host = host;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PackageUtils.downAndInstallFile(host.getActivity(), NewHotelAboutFragment.getApkUrl());
    }
}
