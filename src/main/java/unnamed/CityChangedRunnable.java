package unnamed;

import com.aldatra.hotel.fragments.IndexFragment;

/**
 * The current city changed: the home page drops the old city's banner and hotels and loads the
 * new city's from the first page.
 */
public class CityChangedRunnable implements Runnable {
    final IndexFragment fragment;

    public CityChangedRunnable(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        IndexFragment.getRecommendHotels(fragment).clear();
        IndexFragment.getAdvertisements(fragment).clear();
        // Both lists are cleared and the adapter is told before the reload, so no rows of the old
        // city show while the new ones load.
        IndexFragment.getAdapter(fragment).notifyDataSetChanged();
        fragment.listView.setSelection(0);
        fragment.onRetry();
    }
}
