package unnamed;

import android.view.View;

import com.aldatra.hotel.R;
import com.aldatra.hotel.views.HotelBookSuccessActivity;

/**
 * "Complaint" on the booking success page: offers to call the service hotline.
 */
public class ServiceClickListener implements View.OnClickListener {
	/** The service hotline, as the about page dials it. */
	static final String SERVICE_PHONE = "4001234567";

	final HotelBookSuccessActivity host;

	public ServiceClickListener(HotelBookSuccessActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// No title is passed, so the dialog shows only the message and the number.
		DialogHelper.showCallDialog(host, null, host.getString(R.string.call_dialog_message), SERVICE_PHONE);
	}
}
