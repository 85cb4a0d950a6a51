/*
 * Backs the place search's result list with a replaceable list of found places. It inflates one
 * row layout per item and fills in the name, the address, and the distance formatted by
 * MapUtils.getDistince.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.SearchItem;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.views.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the place search's results: the place's name, address and distance.
 */
public class SearchResultAdapter extends BaseAdapter {
	final Context context;
	final SearchActivity activity;
	/**
	 * Never null: it starts empty and setItems turns null into an empty list, so getCount returns
	 * 0 instead of failing.
	 */
	private List<SearchItem> items = new ArrayList<SearchItem>();

	public SearchResultAdapter(Context context, SearchActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void setItems(List<SearchItem> items) {
		// This only swaps the list; the caller must call notifyDataSetChanged for the rows to
		// redraw.
		this.items = items != null ? items : new ArrayList<SearchItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SearchItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused as they are, since all three texts are set on every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
		}
		SearchItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.search_result_name)).setText(item.getPoiName());
		((TextView) convertView.findViewById(R.id.search_result_address)).setText(item.getPoiAddress());
		((TextView) convertView.findViewById(R.id.search_result_distance)).setText(MapUtils.getDistince(item.getDistance()));
		return convertView;
	}
}
