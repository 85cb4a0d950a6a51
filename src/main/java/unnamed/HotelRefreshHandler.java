package unnamed;

import android.view.View;

import com.aldatra.hotel.fragments.HotelListFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the hotel list down, when it is scrolled to its top, loads it again from the first page.
 */
public class HotelRefreshHandler implements PtrHandler {
	final HotelListFragment fragment;

	public HotelRefreshHandler(HotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		HotelListFragment.loadHotels(fragment, true);
	}
}
