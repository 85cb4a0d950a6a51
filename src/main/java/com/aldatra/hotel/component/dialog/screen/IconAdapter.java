/*
 * Adapter showing the item's children as icon rows. Each row is inflated afresh with an image
 * chosen by row index, the child's name, and a CheckedLinearLayout marked checked when the row
 * matches the stored position. setPosition does not notify the list, so the caller must refresh it
 * to see the change.
 */
package com.aldatra.hotel.component.dialog.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Item;

public class IconAdapter extends BaseAdapter {
	
	private Context context;
	private Item item;
	private int position;
	private static final String TAG = IconAdapter.class.getSimpleName();

	public IconAdapter(Context context, Item item) {
		this.context = context;
		this.item = item;
	}

	@Override
	public int getCount() {
		return item.itemList.size();
	}

	@Override
	public Item getItem(int position) {
		return item.itemList.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	public void setPosition(int position){
		this.position = position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.selection_listview_icon_item, null);
		CheckedLinearLayout checkedLayout = (CheckedLinearLayout) view.findViewById(R.id.dialog_item_icon);
		ImageView image = (ImageView) view.findViewById(R.id.dialog_item_icon_image);
		// Images are fixed by index only for rows 0 to 3; any further row keeps the layout's
		// default image.
		if(index == 3){
			image.setImageResource(R.drawable.fleds_icon_big_third);
		} else if(index == 2){
			image.setImageResource(R.drawable.fleds_icon_big_second);
		} else if(index == 0){
			image.setImageResource(R.drawable.location_icon_big_double);
		} else if(index == 1){
			image.setImageResource(R.drawable.fleds_icon_big_four);
		}
		TextView text = (TextView) view.findViewById(R.id.dialog_item_icon_text);
		text.setText(item.itemList.get(index).name);
		CompoundButton checkBox = (CompoundButton) view.findViewById(R.id.dialog_item_icon_checkbox);
		// The box is checked on every row first; the match against position then also presses the
		// image and text through setChecked.
		checkBox.setChecked(true);
		if(position == index){
			checkedLayout.setChecked(true);
		}
		return view;
	}

}
