package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.models.SearchItem;
import com.aldatra.hotel.views.SearchActivity;

/**
 * A found place is handed back to the screen that opened the place search (its name, address and
 * point, under the keys the search was opened with), and the search closes.
 */
public class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	public SearchResultClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taken from the AdapterView, so it is the item at that position in whatever adapter is
		// set.
		SearchItem item = (SearchItem) parent.getItemAtPosition(position);
		// A row with no item does nothing and leaves the search open.
		if (item == null) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("CurrentCityName", SearchActivity.getCurrentCity(activity));
		data.putExtra("poiName", item.getPoiName());
		data.putExtra("poiAddress", item.getPoiAddress());
		// The point goes back in E6 form, as SearchItem gives it.
		data.putExtra("LatitudeE6", item.getLatitudeE6());
		data.putExtra("LongitudeE6", item.getLongitudeE6());
		// The result is set before finish, so the opening screen receives it.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
