package com.aldatra.hotel.component.handler;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aldatra.hotel.component.dialog.DFBProgressDialog;

/**
 * Shows the loading dialog while a request of the screen is running. Requests report from any
 * thread; the dialog is shown and dismissed on the main thread.
 */
public class ReadingHandler extends Handler {

	private static final int START = 1;
	private static final int STOP = 2;

	private final Context context;
	private Dialog dialog;

	public ReadingHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	public void startProgress() {
		sendEmptyMessage(START);
	}

	public void stopProgress() {
		sendEmptyMessage(STOP);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == START) {
			if (dialog == null) {
				dialog = new DFBProgressDialog(context);
			} else {
				dialog.show();
			}
		} else if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
