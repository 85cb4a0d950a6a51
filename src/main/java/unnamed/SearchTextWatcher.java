package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldatra.hotel.views.SearchActivity;

/**
 * Searches the current city for places as the keyword changes, so a keyword picked from the search
 * history is searched too. An emptied keyword searches nothing.
 */
public class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so a keyword of spaces alone counts as empty.
		String keyword = s.toString().trim();
		// Every change to a non-empty keyword starts a search, so there is one per keystroke.
		if (keyword.length() > 0) {
			SearchActivity.runSearch(activity, SearchActivity.getCurrentCity(activity), keyword);
		}
	}
}
