package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.HotelDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh of the hotel detail: a pull is allowed once the page is scrolled to its top, and
 * it loads the hotel again.
 */
public class DetailRefreshHandler implements PtrHandler {
	final HotelDetailActivity activity;

	public DetailRefreshHandler(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		HotelDetailActivity.reloadHotelDetail(activity, HotelDetailActivity.getHotelId(activity));
	}
}
