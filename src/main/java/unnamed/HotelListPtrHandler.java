package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.AdHotelListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the campaign's hotel list down, when it is scrolled to its top, loads it again from the
 * first page.
 */
public class HotelListPtrHandler implements PtrHandler {
	final AdHotelListActivity activity;

	public HotelListPtrHandler(AdHotelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		AdHotelListActivity.loadHotels(activity, true);
	}
}
