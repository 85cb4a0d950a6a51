/*
 * Progress dialog whose one-argument constructor shows itself at once, then swaps in a custom
 * layout with its message view hidden.
 */
package com.aldatra.hotel.component.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.aldatra.hotel.R;

public class DFBProgressDialog extends ProgressDialog {

	public DFBProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public DFBProgressDialog(Context context) {
		super(context);
		show();
		setContentView(R.layout.progress_dialog);
		findViewById(R.id.progressDialog_message).setVisibility(View.GONE);
	}
}
