package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Item;

/**
 * The category tabs of the hotel list's filter panel (for location: nearby, districts, subway,
 * stations): the names of the panel item's children. The list view marks the chosen tab.
 */
public class FilterTabAdapter extends BaseAdapter {
	private final Context context;
	private final Item item;
	private final int layout;

	public FilterTabAdapter(Context context, Item item) {
		this(context, item, R.layout.filter_tab_item);
	}

	/** Rows of the given layout, whose filter_item_text shows each child's text. */
	protected FilterTabAdapter(Context context, Item item, int layout) {
		this.context = context;
		this.item = item;
		this.layout = layout;
	}

	/** What a child's row says. */
	protected String text(Item child) {
		return child.name;
	}

	@Override
	public int getCount() {
		// A panel item without children gives no tabs instead of failing.
		return item.itemList == null ? 0 : item.itemList.size();
	}

	@Override
	public Item getItem(int position) {
		// Reached only for positions under getCount, which is zero when itemList is null.
		return item.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so only a missing row is inflated, with parent for layout params but
		// not attached.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.filter_item_text)).setText(text(getItem(position)));
		return convertView;
	}
}
