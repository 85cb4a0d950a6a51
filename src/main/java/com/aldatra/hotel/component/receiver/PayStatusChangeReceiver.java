package com.aldatra.hotel.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldatra.hotel.component.listener.PayStatusListener;

/**
 * Tells its screen that an order's payment status changed (the broadcast
 * com.aldatra.com.PAY_STATUS).
 */
public class PayStatusChangeReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.aldatra.com.PAY_STATUS";

	private final PayStatusListener listener;

	public PayStatusChangeReceiver(PayStatusListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		listener.PayStatusChange();
	}
}
