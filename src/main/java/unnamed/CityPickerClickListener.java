package unnamed;

import android.view.View;

import com.aldatra.hotel.views.SearchActivity;

/**
 * Tapping the city of the place search drops down the list of open cities below it.
 */
public class CityPickerClickListener implements View.OnClickListener {
	final SearchActivity activity;

	public CityPickerClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup is anchored to the tapped view, so it opens just below it.
		SearchActivity.getCityPopup(activity).showAsDropDown(v);
	}
}
