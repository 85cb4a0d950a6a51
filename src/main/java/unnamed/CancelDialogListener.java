package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.CancelOrderActivity;

/**
 * The button of the refund notice: closes the screen with its result.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
	final CancelOrderActivity activity;

	public CancelDialogListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first so it does not outlive the activity being finished.
		dialog.dismiss();
		CancelOrderActivity.finishWithResult(activity);
	}
}
