package unnamed;

import com.aldatra.hotel.fragments.HotelListFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pulling the hotel list down, when it is scrolled to its top, loads it again from the first page.
 */
public class HotelRefreshHandler extends PtrDefaultHandler {
	final HotelListFragment fragment;

	public HotelRefreshHandler(HotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// true replaces the rows from the first page; the inherited checkCanDoRefresh starts the
		// pull only at the top.
		HotelListFragment.loadHotels(fragment, true);
	}
}
