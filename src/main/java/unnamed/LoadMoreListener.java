package unnamed;

import com.aldatra.hotel.ui.AdHotelListActivity;
import com.aldatra.library.p2refresh.view.LoadMoreListView;

/**
 * Scrolling to the end of the campaign's hotel list loads its next page.
 */
public class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final AdHotelListActivity activity;

	public LoadMoreListener(AdHotelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Runs on the list's end-of-scroll callback; false is the flag loadHotels takes for this
		// next-page load.
		AdHotelListActivity.loadHotels(activity, false);
	}
}
