package unnamed;

import com.aldatra.hotel.fragments.HotelListFragment;

/**
 * Loads the hotel list again from its first page with the filter just chosen, back at the top.
 */
public class HotelReloadRunnable implements Runnable {
	final HotelListFragment fragment;

	public HotelReloadRunnable(HotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// May run after the fragment has left its activity; then nothing reloads.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.listView.setSelection(0);
		HotelListFragment.loadHotels(fragment, true);
	}
}
