/*
 * Bound and started service that downloads an update APK through the system DownloadManager.
 * onCreate obtains the DownloadManager and wraps it in a DownloadManagerPro. Each start command
 * reads the APK URL from the INTENT_KEY_APK_URL extra, queues the download into the public
 * Downloads folder, keeps the returned id and registers a DownloadCompleteReceiver for completion
 * broadcasts. The static getters give other classes the id and both managers, and LocalBinder
 * gives binding clients the service instance.
 */
package com.aldatra.hotel.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.receiver.DownloadManagerPro;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;

import unnamed.DownloadCompleteReceiver;

public class DownLoadUpdateApkService extends Service {

    private static final String TAG = DownLoadUpdateApkService.class.getSimpleName();

    private IBinder binder = new LocalBinder(this);
    /**
     * Overwritten by each onStartCommand, so it holds the id of the most recent request only.
     */
    private long downloadId;
    private DownloadManagerPro downloadManagerPro;
    private DownloadManager downloadManager;

    public static class LocalBinder extends Binder {

        final DownLoadUpdateApkService service;

        public LocalBinder(DownLoadUpdateApkService service) {
            this.service = service;
        }

    }

    public static long getDownloadId(DownLoadUpdateApkService service) {
        return service.downloadId;
    }

    public static DownloadManagerPro getDownloadManagerPro(DownLoadUpdateApkService service) {
        return service.downloadManagerPro;
    }

    public static DownloadManager getDownloadManager(DownLoadUpdateApkService service) {
        return service.downloadManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "--onBind--");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "--onCreate--");
        super.onCreate();
        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManagerPro = new DownloadManagerPro(downloadManager);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "--onStartCommand--");
        String apkUrl = intent.getStringExtra("INTENT_KEY_APK_URL");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        // Every download targets the same dfb365/dfb365.apk path under Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "dfb365/dfb365.apk");
        request.setTitle(SessionManager.getString(R.string.app_name));
        request.setDescription(SessionManager.getString(R.string.apk_update_content));
        downloadId = downloadManager.enqueue(request);
        // A new receiver is registered on every start command, each with this service.
        registerReceiver(new DownloadCompleteReceiver(this), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // If the process is killed, the system does not restart the service unless start requests
        // are still pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "--onDestroy--");
        super.onDestroy();
    }

}
