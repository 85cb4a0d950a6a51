/*
 * Bottom-anchored dialog that lists Items through a SortAdapter and records which one was picked.
 * The adapter and the item click listener are both given the dialog, and the static accessors
 * expose its adapter, list view, listener and selected index to them. After a selection, getResult
 * returns the chosen Item or null.
 */
package com.aldatra.hotel.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Item;

import java.util.List;

import unnamed.SortAdapter;
import unnamed.SortItemClickListener;

public class SortDialog extends Dialog {

	private Context context;

	private List<Item> items;

	private SortAdapter adapter;

	private ListView listView;

	/**
	 * -1 means nothing has been selected yet.
	 */
	private int selectedIndex = -1;

	private OnClickListener clickListener;

	public SortDialog(Context context, List<Item> items) {
		super(context, R.style.dialog_common_style);
		this.context = context;
		this.items = items;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sort_dialog);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		// Slides in with the bottom-style window animation.
		getWindow().setWindowAnimations(R.style.dialog_bottom_style_animation);
		adapter = new SortAdapter(this, context, items);
		listView = (ListView) findViewById(R.id.sortPopu_listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SortItemClickListener(this));
	}

	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
	}
	
	/**
	 * Returns the index it stores.
	 */
	public static int setSelectedIndex(SortDialog dialog, int selectedIndex) {
		dialog.selectedIndex = selectedIndex;
		return selectedIndex;
	}
	
	public static SortAdapter getAdapter(SortDialog dialog) {
		return dialog.adapter;
	}
	
	public static ListView getListView(SortDialog dialog) {
		return dialog.listView;
	}
	
	public static OnClickListener getClickListener(SortDialog dialog) {
		return dialog.clickListener;
	}
 

	public Item getResult() {
		// The index is checked against the current list size, so the initial -1 or any stale index
		// gives null.
		if (selectedIndex >= 0 && selectedIndex < items.size())
			return items.get(selectedIndex);
		else
			return null;
	}

	/** The same as getAdapter and getClickListener, under the names SortItemClickListener calls. */
	public static SortAdapter getSortAdapter(SortDialog dialog) {
		return dialog.adapter;
	}

	public static OnClickListener getOnClickListener(SortDialog dialog) {
		return dialog.clickListener;
	}
}
