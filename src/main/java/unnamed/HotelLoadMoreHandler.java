package unnamed;

import com.aldatra.hotel.fragments.HotelListFragment;
import com.aldatra.library.p2refresh.view.LoadMoreListView;

/**
 * Scrolling to the end of the hotel list loads its next page.
 */
public class HotelLoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {
	final HotelListFragment fragment;

	public HotelLoadMoreHandler(HotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// false appends the next page to the shown rows instead of replacing them.
		HotelListFragment.loadHotels(fragment, false);
	}
}
