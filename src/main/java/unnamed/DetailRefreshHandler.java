package unnamed;

import com.aldatra.hotel.ui.HotelDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh of the hotel detail: a pull is allowed once the page is scrolled to its top, and
 * it loads the hotel again.
 */
public class DetailRefreshHandler extends PtrDefaultHandler {
	final HotelDetailActivity activity;

	public DetailRefreshHandler(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Reloads the hotel id the screen already holds; the pull indicator is not stopped here.
		HotelDetailActivity.reloadHotelDetail(activity, HotelDetailActivity.getHotelId(activity));
	}
}
