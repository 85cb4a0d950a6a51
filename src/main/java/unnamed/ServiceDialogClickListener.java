package unnamed;

import android.view.View;

import com.aldatra.hotel.views.HotelBookSuccessActivity;

/**
 * "Contact the hotel" on the success page of a pay-at-hotel booking: calls the hotel.
 */
public class ServiceDialogClickListener implements View.OnClickListener {
	final HotelBookSuccessActivity host;

	public ServiceDialogClickListener(HotelBookSuccessActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// The hotel's number is read at tap time, so it may arrive after the button is set up.
		host.popUpServiceDialog(HotelBookSuccessActivity.getHotelPhone(host));
	}
}
