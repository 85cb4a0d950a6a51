package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewHotelBookActivity;

/**
 * Button handler that only closes its dialog; the activity reference is kept but never used.
 */
public class DismissClickListener2 implements DialogInterface.OnClickListener {
	final NewHotelBookActivity activity;

	public DismissClickListener2(NewHotelBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
