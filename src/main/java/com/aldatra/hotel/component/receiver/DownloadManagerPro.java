package com.aldatra.hotel.component.receiver;

import android.app.DownloadManager;
import android.database.Cursor;

/**
 * Reads one download of the system DownloadManager by its id.
 */
public class DownloadManagerPro {

	private final DownloadManager downloadManager;

	public DownloadManagerPro(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/** The download's DownloadManager.STATUS_*, or -1 when there is no such download. */
	public int getStatusById(long downloadId) {
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		try {
			return cursor != null && cursor.moveToFirst()
					? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** The uri of the downloaded file, or null. */
	public String getLocalUri(long downloadId) {
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		try {
			return cursor != null && cursor.moveToFirst()
					? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
