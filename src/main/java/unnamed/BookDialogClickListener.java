/*
 * Handles the booking dialog's confirm button. It closes the dialog first, then either moves a
 * logged-in user toward placing the order or sends a guest to RegisterActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewHotelBookActivity;
import com.aldatra.hotel.views.RegisterActivity;

public class BookDialogClickListener implements DialogInterface.OnClickListener {
	final NewHotelBookActivity activity;
	public BookDialogClickListener(NewHotelBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// For a logged-in user, a room whose enoughRoom is exactly "N" only shows the
		// no_accepted_room toast. Any other value, including null, places the order, passing the
		// hotel's latlng in both position slots.
		if (SessionManager.isUserLogin()) {
			if ("N".equals(NewHotelBookActivity.getRoom(activity).enoughRoom))
				NewHotelBookActivity.getToastUtils(activity).toast(SessionManager.getString(R.string.no_accepted_room));
			else
				NewHotelBookActivity.placeOrderFor(activity, NewHotelBookActivity.getRoom(activity),
						NewHotelBookActivity.getHotel(activity).latlng, NewHotelBookActivity.getHotel(activity).latlng);
		} else {
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivity(intent);
		}
	}
}
