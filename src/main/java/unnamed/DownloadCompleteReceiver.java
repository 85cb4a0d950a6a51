/*
 * Acts only on the service's own download id. It then unregisters itself and stops the service
 * whether the download succeeded or not.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldatra.hotel.services.DownLoadUpdateApkService;

/**
 * When the service's apk download has finished, opens the installer on the downloaded file and
 * stops the service.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownLoadUpdateApkService service;

    public DownloadCompleteReceiver(DownLoadUpdateApkService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts for other downloads are ignored and leave the receiver registered.
        if (completedId != DownLoadUpdateApkService.getDownloadId(service)) {
            return;
        }
        // Unregistering first stops later broadcasts from reaching a service that is about to
        // stop.
        service.unregisterReceiver(this);
        if (DownLoadUpdateApkService.getDownloadManagerPro(service).getStatusById(completedId) == DownloadManager.STATUS_SUCCESSFUL) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.parse(DownLoadUpdateApkService.getDownloadManagerPro(service).getLocalUri(completedId)),
                    "application/vnd.android.package-archive");
            // NEW_TASK is required to start an activity from a service; the read grant lets the
            // installer open the downloaded file's uri.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            service.startActivity(install);
        }
        service.stopSelf();
    }
}
