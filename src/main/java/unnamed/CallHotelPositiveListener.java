package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldatra.hotel.views.NewOrderDetailActivity;

/**
 * Confirm button of the call dialog: opens the dialer with the hotel's phone number.
 */
public class CallHotelPositiveListener implements DialogInterface.OnClickListener {
	final NewOrderDetailActivity activity;

	public CallHotelPositiveListener(NewOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed first so it is not left showing behind the dialer.
		dialog.dismiss();
		// ACTION_DIAL only fills in the dialer and the user places the call, so no call permission
		// is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + NewOrderDetailActivity.getDetailInfo(activity).getHotelPhone()));
		activity.startActivity(intent);
	}
}
