/*
 * Handles JPush broadcasts by action. It writes each action to the debug log, ignores registration
 * broadcasts, logs the text of custom messages and the arrival of notifications, and opens
 * MainActivity when the user taps a notification. Intents that carry no extras are dropped without
 * even being logged.
 */
package com.aldatra.hotel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.aldatra.hotel.ui.MainActivity;

import com.aldatra.hotel.utils.DFBLog;

/**
 * @note 极光推送广播
 */
public class JPushReceiver extends BroadcastReceiver {

	private String tag;

	public JPushReceiver() {
		super();
		// The simple class name serves as the tag for every log line written here.
		tag = JPushReceiver.class.getSimpleName();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with no extras bundle are skipped entirely, including notification taps.
		if (intent != null && intent.getExtras() != null) {
			DFBLog.d(tag, intent.getAction());
			if (JPushInterface.ACTION_REGISTRATION_ID
					.equals(intent.getAction())) {
				// registration broadcasts are ignored
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
					.getAction())) {
				Bundle bundle = intent.getExtras();
				DFBLog.d(tag,
						"收到了自定义消息。消息内容是："
								+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
					.equals(intent.getAction())) {
				DFBLog.d(tag, "收到了通知");
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
					.getAction())) {
				DFBLog.d(tag, "用户点击打开了通知");
				Intent notityIntent = new Intent(context, MainActivity.class);
				// A receiver's context is not an Activity, and Android requires
				// FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
				notityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(notityIntent);
			} else {
				DFBLog.d(tag, "Unhandled intent - " + intent.getAction());
			}
		}
	}

}
