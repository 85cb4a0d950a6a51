/*
 * Adapter for a place list whose rows are either scroll rows, for entries with a child list,
 * showing getData, or check box rows showing the entry's name and isChecked flag. The list can be
 * swapped with setContentItem and read back with returnDatas. Both setters notify observers so the
 * list redraws.
 */
package com.aldatra.hotel.component.dialog.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Item;

import java.util.List;

public class PlaceListAdapter extends BaseAdapter {

	private Context context;
	private List<Item> items;
	private int clickPosition;
	private boolean scroll;

	public PlaceListAdapter(Context context, List<Item> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * 是否需要滑动
	 * 
	 * @param isScroll
	 */
	public void setScroll(boolean isScroll) {
		this.scroll = isScroll;
	}

	public void setContentItem(List<Item> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
		notifyDataSetChanged();
	}

	public List<Item> returnDatas() {
		return items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Both branches inflate a new view, so the convertView copied above is always replaced;
		// the second test is the complement of the first.
		if (items.get(position).itemList != null) {
			view = LayoutInflater.from(context).inflate(R.layout.selection_listview_scroll, null);
			TextView tv = (TextView) view.findViewById(R.id.dialog_item_icon_text);
			tv.setText(items.get(position).getData());
		} else if(items.get(position).itemList == null){
			view = LayoutInflater.from(context).inflate(R.layout.selection_listview_item_library, null);
			TextView text = (TextView) view.findViewById(R.id.dialog_item_icon_text);
			text.setText(items.get(position).name);
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.dialog_item_icon_checkbox);
			checkbox.setVisibility(View.VISIBLE);
			// Check state comes from the model's flag, so toggling a row means changing isChecked
			// and then notifying the adapter.
			checkbox.setChecked(items.get(position).isChecked);
		}
		return view;
	}

}
