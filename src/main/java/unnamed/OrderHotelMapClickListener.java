/*
 * Click handler for the order detail's map: passes the hotel's name, address and coordinates to
 * HotelMapActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.RequestListInfo;
import com.aldatra.hotel.ui.HotelMapActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.aldatra.hotel.views.NewOrderDetailActivity;

import org.apache.commons.lang.StringUtils;

/**
 * The order detail's map: opens the hotel map at the ordered hotel once the detail has loaded.
 */
public class OrderHotelMapClickListener implements View.OnClickListener {
	final NewOrderDetailActivity activity;

	public OrderHotelMapClickListener(NewOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RequestListInfo detail = NewOrderDetailActivity.getDetailInfo(activity);
		// StringUtils.isEmpty is true for null and for an empty string, so a detail without an
		// address also gets the bad-network toast instead of the map.
		if (detail == null || StringUtils.isEmpty(detail.getHotelAddress())) {
			new ToastUtils(activity).toast(SessionManager.getString(R.string.bad_network));
		} else {
			Intent intent = new Intent(activity, HotelMapActivity.class);
			intent.putExtra("intent_hotel_name", detail.getHotelName());
			intent.putExtra("intent_hotel_address", detail.getHotelAddress());
			// The coordinates go on as getHotelLatlng returns them; only the address is checked
			// before the map opens.
			intent.putExtra("intent_hotel_latlng", detail.getHotelLatlng());
			intent.putExtra("intent_is_route", false);
			activity.startActivity(intent);
		}
	}
}
