/*
 * Only dismisses the RoundDialog it was built with; the booking and its pay way are left as they
 * were.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.MakeOrderActivity;

/**
 * Close button of MakeOrderActivity's pay dialog.
 */
public class PayDialogCloseListener implements View.OnClickListener {
	final MakeOrderActivity activity;
	final RoundDialog dialog;

	public PayDialogCloseListener(MakeOrderActivity activity, RoundDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
