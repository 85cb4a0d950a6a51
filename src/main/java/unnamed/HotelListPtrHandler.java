package unnamed;

import com.aldatra.hotel.ui.AdHotelListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pulling the campaign's hotel list down, when it is scrolled to its top, loads it again from the
 * first page.
 */
public class HotelListPtrHandler extends PtrDefaultHandler {
	final AdHotelListActivity activity;

	public HotelListPtrHandler(AdHotelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// true replaces the rows from the first page; checkCanDoRefresh is inherited, so the pull
		// starts only at the list's top.
		AdHotelListActivity.loadHotels(activity, true);
	}
}
