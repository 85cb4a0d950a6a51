/*
 * Opens HotelMapActivity for the hotel shown in the detail activity. It passes the hotel, its
 * original address and title, and whether the latest click came from the address layout.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.aldatra.hotel.views.HotelMapActivity;
import com.aldatra.hotel.views.NewHotelDetailActivity;

import org.apache.commons.lang.StringUtils;

public class HotelMapClickListener implements View.OnClickListener {
	final NewHotelDetailActivity activity;
	/**
	 * Remembers the last route choice across clicks, starting at false. A click on a view that is
	 * neither the address layout nor the address text keeps the previous value.
	 */
	boolean addressRoute;

	public HotelMapClickListener(NewHotelDetailActivity activity) {
		this.activity = activity;
		addressRoute = false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == NewHotelDetailActivity.getAddressLayout(activity).getId()) {
			addressRoute = true;
		} else if (v.getId() == NewHotelDetailActivity.getAddressText(activity).getId()) {
			addressRoute = false;
		}
		// When no hotel is loaded or its address is empty, the bad_network toast is shown instead
		// of opening the map.
		if (NewHotelDetailActivity.getHotel(activity) == null || StringUtils.isEmpty(NewHotelDetailActivity.getHotel(activity).address)) {
			new ToastUtils(activity).toast(com.aldatra.hotel.utils.SessionManager.getString(R.string.bad_network));
		} else {
			Intent intent = new Intent(activity, HotelMapActivity.class);
			intent.putExtra("ON_CLICK_LISTVIEW_ITEM", NewHotelDetailActivity.getHotel(activity));
			intent.putExtra("IF_ADDRESS_ROUTE", addressRoute);
			intent.putExtra("TO_ADDRESS", NewHotelDetailActivity.getOriginalAddress(activity));
			intent.putExtra("TO_SHOP", NewHotelDetailActivity.getOriginalTitle(activity));
			activity.startActivity(intent);
		}
	}
}
