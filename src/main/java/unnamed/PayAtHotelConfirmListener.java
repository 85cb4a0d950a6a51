/*
 * Closes the confirm dialog and then submits the booking through
 * MakeOrderActivity.submitBookingFor; no pay way is chosen on this path.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.MakeOrderActivity;

/**
 * Confirm button of the pay-at-hotel dialog: sends the booking.
 */
public class PayAtHotelConfirmListener implements DialogInterface.OnClickListener {
	final MakeOrderActivity activity;

	public PayAtHotelConfirmListener(MakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MakeOrderActivity.submitBookingFor(activity);
	}
}
