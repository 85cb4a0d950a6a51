package unnamed;

import android.view.View;

import com.aldatra.hotel.views.SearchActivity;

/**
 * When the keyword field takes the focus, the last searched keywords drop down below it to be
 * picked again.
 */
public class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final SearchActivity activity;

	public SearchFocusChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only on gaining focus, and only when there is some history; a missing or empty adapter
		// shows no drop-down.
		if (hasFocus && SearchActivity.getKeywordInput(activity).getAdapter() != null
				&& SearchActivity.getKeywordInput(activity).getAdapter().getCount() > 0) {
			SearchActivity.getKeywordInput(activity).showDropDown();
		}
	}
}
