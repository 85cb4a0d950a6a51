/*
 * Single-choice adapter that lists entries by name, with a check box ticked only on the row equal
 * to the stored position. setDate replaces the list and setPosition moves the selection; both
 * notify observers so rows rebind.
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

public class PlaceThreeAdapter extends BaseAdapter {

	private Context context;
	private List<Item> items;
	/**
	 * Defaults to 0, so the first row is checked until setPosition is called; a value outside the
	 * list leaves every row unchecked.
	 */
	private int position;


	public PlaceThreeAdapter(Context context, List<Item> items) {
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

	public void setDate(List<Item> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public List<Item> returnDatas(){
		return items;
	}

	/**
	 * 设置选中位置
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view;
		// Each call inflates a new row rather than reusing convertView.
		view = LayoutInflater.from(context).inflate(R.layout.selection_listview_item_library, null);
		TextView text = (TextView) view.findViewById(R.id.dialog_item_icon_text);
		text.setText(items.get(index).name);
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.dialog_item_icon_checkbox);
		checkbox.setVisibility(View.VISIBLE);
		checkbox.setChecked(index == position);
		return view;
	}

}
