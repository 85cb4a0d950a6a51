/*
 * List adapter for a dialog's options, reading rows from the item's child list or from a list
 * later passed to setDate. Each row uses one of three layouts: a scroll row showing getData for
 * entries with their own child list, a single-choice row checked only at the stored position, or a
 * multi-choice row showing each entry's isChecked flag. Setters that change the mode, data or
 * selection invalidate the data set so the list redraws.
 */
package com.aldatra.hotel.component.dialog.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Item;

import java.util.List;

public class DateAdapter extends BaseAdapter {

	private Context context;
	private boolean singleChoice = true;// 默认单选
	private List<Item> dataList;
	private Item item;
	private boolean scroll = false;
	/**
	 * Selected row for single-choice mode; it starts at 0, so the first row shows checked until
	 * setPosition is called.
	 */
	private int position;

	public DateAdapter(Context context, Item item) {
		this.context = context;
		this.item = item;
		this.dataList = item.itemList;
	}

	public void setIsSigleChoice(boolean isSingleChoice) {
		this.singleChoice = isSingleChoice;
		notifyDataSetInvalidated();
	}

	public void setDate(List<Item> dataList) {
		this.dataList = dataList;
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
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
	public void setIsScroll(boolean isScroll) {
		this.scroll = isScroll;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view;
		// The scroll flag is recomputed for every row from whether the entry has children, so a
		// value set through setIsScroll does not decide the layout here.
		if (dataList.get(index).itemList == null)
			scroll = false;
		else
			scroll = true;
		if (scroll) {
			// A new view is inflated on every call and convertView is never reused.
			view = LayoutInflater.from(context).inflate(R.layout.selection_listview_scroll, null);
			TextView tv = (TextView) view.findViewById(R.id.dialog_item_icon_text);
			tv.setText(dataList.get(index).getData());
		} else if(singleChoice){ //单选
			view = LayoutInflater.from(context).inflate(R.layout.selection_listview_item_library, null);
			TextView text = (TextView) view.findViewById(R.id.dialog_item_icon_text);
			text.setText(dataList.get(index).name);
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.dialog_item_icon_checkbox);
			checkbox.setVisibility(View.VISIBLE);
			if (index == position) { //一开始给定标识
				checkbox.setChecked(true);
			} else {
				checkbox.setChecked(false);
			}
		} else{ //多选
			view = LayoutInflater.from(context).inflate(R.layout.selection_listview_item_library, null);
			TextView text = (TextView) view.findViewById(R.id.dialog_item_icon_text);
			text.setText(dataList.get(index).name);
			CompoundButton checkbox = (CompoundButton) view.findViewById(R.id.dialog_item_icon_checkbox);
			checkbox.setVisibility(View.VISIBLE);
			// Multi-choice rows use a separate button drawable, while single-choice rows keep the
			// layout's default.
			checkbox.setButtonDrawable(R.drawable.dialog_checkbox_multiplex);
			checkbox.setChecked(dataList.get(index).isChecked);
		}
		return view;
	}

	/**
	 * 设置选中位置
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
		notifyDataSetInvalidated();
	}

}
