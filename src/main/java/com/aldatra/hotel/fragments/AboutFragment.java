/*
 * Shows the about screen: the app version, a hotline button, the user agreement and an update
 * prompt. initData wires the title bar and the text views to onClick. onViewCreated then fills in
 * the version text and sends the version check. showUpdatePrompt makes the update text visible and
 * hands its click, with the version, to UpdatePromptClickListener, while showUpdateDialog routes
 * its two buttons to the download and cancel listeners. The static apkUrl is shared by all
 * instances, and five quick taps on the company name reveal the environment description.
 */
package com.aldatra.hotel.fragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.AppEnv;
import com.aldatra.hotel.R;
import com.aldatra.hotel.TestActivity;
import com.aldatra.hotel.base.BaseFragment;

import android.app.AlertDialog;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.AppUtils;
import unnamed.DialogHelper;
import com.aldatra.hotel.utils.ToastUtils;
import unnamed.AboutUpdateCancelListener;
import unnamed.AboutUpdateDownloadListener;
import unnamed.HotelVersionCheckResponseHandler;
import unnamed.UpdatePromptClickListener;

import java.util.HashMap;
import java.util.Map;

public class AboutFragment extends BaseFragment {
	public static final String TAG = AboutFragment.class.getSimpleName();
	public static final android.net.Uri URI = new android.net.Uri.Builder().scheme("settings").authority("aboutFragment").build();
	
	private TextView versionView = null;
	private TextView updateView = null;
    private TextView agreementView = null;
	private TextView companyNameView = null;
     /**
      * Uptimes of the last five company-name clicks, oldest at index 0; zero marks an empty slot,
      * as after a reset.
      */
     long[] clickTimes = new long[5];

	public AboutFragment() {
	}


	@Override
	public void initData(Bundle savedInstanceState) {
		setLeftButtonMode(MODE_MENU);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(context.getString(R.string.about));

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.about_dial_selector);
		rightButton.setOnClickListener(this);

		agreementView = (TextView) findView(R.id.tv_about_agreement);
		updateView = (TextView) findView(R.id.tv_about_update);
		versionView = (TextView) findView(R.id.tv_about_version);
		companyNameView = (TextView) findView(R.id.tv_about_company_name);
		companyNameView.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		// The version text opens TestActivity only in a dev environment on a debuggable build;
		// otherwise this view gets no click listener and the tv_about_version case in onClick is
		// not reached through it.
		if (AppUtils.isDevEnv()
				&& ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
			versionView.setOnClickListener(this);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_about_middleview, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Relies on initData having already assigned versionView. Dev builds show prefix, version,
		// a dash, build suffix, a dev-build label and the build number; other builds show only
		// prefix and version.
		if (AppUtils.isDevEnv()) {
			versionView.setText(AppUtils.getVersionPrefix() + AppUtils.getVersion() + "-"
					+ AppUtils.getBuildSuffix() + " 开发版build" + AppUtils.buildNumber);
		} else {
			versionView.setText(AppUtils.getVersionPrefix() + AppUtils.getVersion());
		}
		// The version check runs each time the view is created, sending the current version as
		// app_version.
		checkVersion();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imbtn_right:
			callHotline();
			break;
		case R.id.tv_about_agreement:
			DialogHelper.showAgreement(getActivity());
			break;
		case R.id.tv_about_version:
			startActivity(new Intent(getActivity(), TestActivity.class));
			break;
		case R.id.tv_about_company_name:
			// The empty-string concatenation turns envCode into the String that getEnvDescription
			// takes.
			showTimedToast(AppEnv.getEnvDescription("" + AppUtils.envCode));
			break;
		default:
			break;
		}
	}


	private void callHotline() {
		// getString needs an attached fragment, so a click arriving after detach shows nothing.
		if (isAdded()) {
			DialogHelper.showCallDialog(
					context,
					null,
					getString(R.string.call_dialog_message),
					"4001234567");
		}
	}
	
	private void checkVersion() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_version", AppUtils.getVersion());
		DataAcquire.getAboutVersion(params,
				new HotelVersionCheckResponseHandler(this));
	}
	
	/**
	 * Public so the listener classes in unnamed can call it; the prompt stays hidden
	 * until a newer version is reported.
	 */
	public void showUpdatePrompt(final String version) {
		updateView.setVisibility(View.VISIBLE);
		updateView.setText("发现新版本");
		updateView.setOnClickListener(new UpdatePromptClickListener(this, version));
	}

	public void showUpdateDialog(final String version) {
        // The positive button goes to AboutUpdateDownloadListener and the negative to
        // AboutUpdateCancelListener, each holding this fragment.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(R.string.alert_update_vision_message1).setPositiveButton(R.string.alert_update_vision_confirm1, new AboutUpdateDownloadListener(this)).setNegativeButton(R.string.alert_update_vision_cancel1, new AboutUpdateCancelListener(this)).show();

	}
	
	/** Shows the toast only after five clicks within one second. */
	public void showTimedToast(String toastStr) {
		// Shift out the oldest time and append now; the toast shows when the oldest of the five
		// falls within the last second. E.g. taps at uptimes 10000, 10200, 10400, 10600 and 10800
		// give 10000 >= 9800, so the fifth tap shows it, while five taps spread over more than a
		// second do not.
		System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
		clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
		if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000)) {
			ToastUtils.show(context, toastStr, Toast.LENGTH_SHORT);
			// Clearing every slot makes the next toast need five new taps rather than one more.
			for (int i = 0; i < clickTimes.length; i++) {
				clickTimes[i] = 0;
			}
		}
	}

	/** The apk of the newer version the server reported, for the update's download. */
	private static String apkUrl;

	/**
	 * Static, so the value is shared by all instances and stays set after this fragment is
	 * destroyed.
	 */
	public static void setApkUrl(String url) {
		apkUrl = url;
	}

	public static String getApkUrl() {
		return apkUrl;
	}

	/**
	 * Lets helper classes reach the private update text view; it is null until initData has run.
	 */
	public static View getUpdateButton(AboutFragment fragment) {
		return fragment.updateView;
	}
}
