package unnamed;

import android.content.Intent;
import android.view.View;

import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.views.HotelBookSuccessActivity;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * "View order" on the booking success page: the main screen opens on the orders page, which
 * reloads, and the success page closes.
 */
public class ViewOrderClickListener implements View.OnClickListener {
	final HotelBookSuccessActivity host;

	public ViewOrderClickListener(HotelBookSuccessActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host, NewIndexListActivity.class);
		// The simple class name is the value the main screen receives, so renaming this class
		// changes what is sent.
		intent.putExtra(Constants.TO_MAINACTIVITY_FROM, HotelBookSuccessActivity.class.getSimpleName());
		host.startActivity(intent);
		// The success page is finished so that back does not return to it.
		ActivityUtils.finishActivity(host);
	}
}
