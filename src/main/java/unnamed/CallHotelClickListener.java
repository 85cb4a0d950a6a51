/*
 * Dismisses the dialog and starts an ACTION_CALL intent on the given URI string, so pressing the
 * button places the call directly rather than opening a dialer.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldatra.hotel.views.NewHotelDetailActivity;

public class CallHotelClickListener implements DialogInterface.OnClickListener {
	final NewHotelDetailActivity activity;
	final String phoneUri;
	public CallHotelClickListener(NewHotelDetailActivity activity, String phoneUri) {
		this.activity = activity;
		this.phoneUri = phoneUri;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse(phoneUri));
		activity.startActivity(intent);
	}
}
