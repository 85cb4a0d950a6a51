/*
 * Base screen that plays a slide-in transition and registers two broadcast receivers in onCreate,
 * one for connectivity changes and one for pay-status broadcasts, each given this activity as its
 * listener. onDestroy unregisters both, so the two methods must stay paired. onResume and onPause
 * report to MobclickAgent, and each resume requests the server time while DataAcquire.timeGap is
 * still 0. The listener callbacks are empty hooks for subclasses to override.
 */
package com.aldatra.hotel.component;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.listener.NetWorkListener;
import com.aldatra.hotel.component.listener.PayStatusListener;
import com.aldatra.hotel.receiver.ConnetionChangeReceiver;
import com.aldatra.hotel.component.receiver.PayStatusChangeReceiver;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.ServerTimeErrorListener;
import unnamed.ServerTimeListener;

public class BaseActivity extends FragmentActivity implements NetWorkListener, PayStatusListener {

	private ConnetionChangeReceiver connectionReceiver;
	private PayStatusChangeReceiver payStatusReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called right after super.onCreate so the slide animation applies to this activity's own
		// entry.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		connectionReceiver = new ConnetionChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectionReceiver, intentFilter);
		payStatusReceiver = new PayStatusChangeReceiver(this);
		IntentFilter payStatFilter = new IntentFilter(PayStatusChangeReceiver.ACTION);
		registerReceiver(payStatusReceiver, payStatFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		syncServerTimeIfNeeded();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Both receivers from onCreate are removed before super.onDestroy; skipping this leaks
		// them with the dead activity.
		unregisterReceiver(connectionReceiver);
		unregisterReceiver(payStatusReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		pressBack();
	}

	/**
	 * Back handling goes through here rather than the default, so subclasses can override
	 * pressBack to change it.
	 */
	public void pressBack() {
		ActivityUtils.finishActivity(this);
	}

	@Override
	public void networkConnected() {

	}

	@Override
	public void networkDisConnected() {
	}

	@Override
	public void PayStatusChange() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 请求服务器时间
	 */
	private void syncServerTimeIfNeeded() {
		// A gap of exactly 0 counts as not yet synced, so every resume repeats the request until
		// it becomes non-zero.
		if (DataAcquire.timeGap == 0) {
			requestServerTime();
		}
	}

	protected void refreshLastActivity() {
		// Returns RESULT_OK with the intent that launched this activity, so the caller's
		// onActivityResult gets its own extras back.
		setResult(Activity.RESULT_OK, getIntent());
	}

	private void requestServerTime() {
		VolleyAquire.getServerTime(new ServerTimeListener(this), new ServerTimeErrorListener(this));
	}
}
