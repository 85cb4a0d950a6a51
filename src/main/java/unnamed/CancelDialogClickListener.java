/*
 * Dialog button handler for HotelDetailActivity whose click only dismisses the dialog, leaving the
 * activity as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.HotelDetailActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final HotelDetailActivity activity;
	
	public CancelDialogClickListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
