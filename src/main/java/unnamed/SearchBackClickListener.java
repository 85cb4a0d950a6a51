package unnamed;

import android.view.View;

import com.aldatra.hotel.views.SearchActivity;

/**
 * The back button of the place search leaves it the way the back key does.
 */
public class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;

	public SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same path as the back key, so the activity's back handling applies here too.
		activity.onBackPressed();
	}
}
