package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.MakeOrderActivity;

/**
 * Button handler that only closes its dialog; the activity reference is kept but never used.
 */
public class DismissClickListener2 implements DialogInterface.OnClickListener {
	final MakeOrderActivity activity;

	public DismissClickListener2(MakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
