/*
 * Dialog button handler for MakeOrderActivity whose click only dismisses the dialog, leaving the
 * activity unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.MakeOrderActivity;

public class MakeOrderDismissListener implements DialogInterface.OnClickListener {
	final MakeOrderActivity activity;

	public MakeOrderDismissListener(MakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
