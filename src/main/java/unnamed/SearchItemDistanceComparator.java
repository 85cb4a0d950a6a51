/*
 * Sorts found places by distance, nearest first.
 */
package unnamed;

import com.aldatra.hotel.models.SearchItem;
import com.aldatra.hotel.views.SearchActivity;

import java.util.Comparator;

/**
 * Orders found places nearest first.
 */
public class SearchItemDistanceComparator implements Comparator<SearchItem> {
	final SearchActivity activity;

	public SearchItemDistanceComparator(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(SearchItem a, SearchItem b) {
		// Double.compare puts 80.5 before 120.0, places NaN after every number, and returns 0 for
		// equal distances.
		return Double.compare(a.getDistance(), b.getDistance());
	}
}
