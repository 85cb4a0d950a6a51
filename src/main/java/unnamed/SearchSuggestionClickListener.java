package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.views.SearchActivity;

/**
 * A city picked from the drop-down becomes the city the place search looks in; a keyword already
 * typed is searched again there.
 */
public class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	public SearchSuggestionClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String city = SearchActivity.getCityPopup(activity).getValue(position);
		SearchActivity.getCityPopup(activity).dismiss();
		// Stored first, so later keyword changes search in the new city too.
		SearchActivity.setCurrentCity(activity, city);
		SearchActivity.getCityView(activity).setText(city);
		String keyword = SearchActivity.getKeywordInput(activity).getText().toString().trim();
		// With an empty keyword the city only changes; nothing is searched.
		if (keyword.length() > 0) {
			SearchActivity.runSearch(activity, city, keyword);
		}
	}
}
