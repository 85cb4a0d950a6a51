/*
 * Tests the about page's update path against the local server. One test raises the server's newest
 * version and follows the path from the "发现新版本" entry through the dialog and the download service
 * to the installer intent. The other checks that the service ignores foreign download ids and
 * opens nothing for a failed download. Because the server's state outlives each test, the version
 * a test overrides is put back afterwards.
 */
package com.aldatra.hotel.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import com.aldatra.hotel.services.DownLoadUpdateApkService;
import com.aldatra.hotel.utils.PackageUtils;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * The about page: the app's version, and the update when the server has a newer one.
 */
public class AboutFragmentTest extends AboutPageTest {

	/** The server's newest version before a test changed it (other tests expect it). */
	private JSONObject newest;

	private void setNewestVersion(String version) throws Exception {
		// Asking with app_version 0 makes the server report its current newest version, which is
		// kept so it can be restored.
		newest = post("v1/passport/welcome", "app_version", "0").getJSONObject("version");
		server.setNewestVersion(version, "更新说明", false);
	}

	@After
	public void restoreNewestVersion() throws Exception {
		// Null means this test never changed the version, so there is nothing to restore.
		if (newest != null) {
			server.setNewestVersion(newest.getString("version"), newest.getString("description"),
					newest.getBoolean("isforceupdate"));
		}
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		setNewestVersion("9.1.0");
		NewIndexListActivity home = openAbout();
		View root = home.getWindow().getDecorView();
		// The update entry appears only after the server's reply arrives, so the test waits for
		// it.
		waitFor(() -> withText(root, "发现新版本") != null);
		assertTrue(visibleText(root).contains("V2.1\n"));

		click(root, "发现新版本");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedService() != null);
		// Robolectric only records the service start, so the test runs the service itself.
		DownLoadUpdateApkService service = run(shadowOf(home).getNextStartedService());

		// the system downloads the file the service asked for and announces it
		long id = DownLoadUpdateApkService.getDownloadId(service);
		// The shadow download manager fetches nothing. The test reads the request the service
		// queued, copies the apk from the server into its destination, marks it successful and
		// broadcasts completion.
		ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(id));
		assertEquals(server.baseUrl() + "apk/hotel-9.1.0.apk", request.getUri().toString());
		File apk = new File(request.getDestination().getPath());
		apk.getParentFile().mkdirs();
		try (InputStream in = new URL(request.getUri().toString()).openStream()) {
			Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		complete(id);

		// The completed download must lead to exactly this installer intent for the saved file.
		Intent installer = nextStarted();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue(apk.length() > 0);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void otherOrFailedDownloadOpensNoInstaller() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PackageUtils.downAndInstallFile(host, server.baseUrl() + "apk/hotel-9.2.0.apk");
		DownLoadUpdateApkService service = run(shadowOf(host).getNextStartedService());
		long id = DownLoadUpdateApkService.getDownloadId(service);

		// A completion for a different id, here id + 1000, must leave the service running.
		complete(id + 1000);
		assertFalse(shadowOf(service).isStoppedBySelf());
		shadowOf(downloads().getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
		// A failed download of its own id stops the service without starting any installer.
		complete(id);
		assertNull(nextStarted());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	/** Runs the service the app started, as the system does. */
	private static DownLoadUpdateApkService run(Intent started) {
		// Creates the service and delivers one start command with flags 0 and start id 1.
		return Robolectric.buildService(DownLoadUpdateApkService.class, started).create().startCommand(0, 1).get();
	}

	private static ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
	}

	private static void complete(long id) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// An always-true condition idles the main looper once, so the broadcast receiver runs
		// before the caller asserts.
		waitFor(() -> true);
	}
}
