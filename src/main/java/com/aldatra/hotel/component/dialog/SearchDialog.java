/*
 * Shows a full-width dialog at the top of the screen holding a SearchView tied to the host
 * activity's searchable configuration, optionally prefilled with a keyword. The cancel button
 * closes the soft keyboard and dismisses. Submitting also dismisses, and returns false so the
 * SearchView still performs its default submit handling.
 */
package com.aldatra.hotel.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.ActivityUtils;

public class SearchDialog extends Dialog implements View.OnClickListener,
SearchView.OnQueryTextListener {

	private Context context;
	private Button cancelButton;
	private SearchView searchView; 
	private String keyword;

	public SearchDialog(Context context) {
		super(context, R.style.dialog_common_style);
		this.context = context;
	}

	/**
	 * Opens with the keyword already in the search field.
	 */
	public SearchDialog(Context context, String keyword) {
		this(context);
		this.keyword = keyword;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_dialog);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.TOP);
		// The layout's return control is hidden and its cancel button shown.
		findViewById(R.id.search_return).setVisibility(View.GONE); 
		cancelButton = (Button) findViewById(R.id.search_cancel);
		cancelButton.setVisibility(View.VISIBLE);
		searchView = (SearchView) findViewById(R.id.search_searchView);
		searchView.setVisibility(View.VISIBLE);
		// With iconify turned off the field is expanded and editable as soon as the dialog opens.
		searchView.setIconified(false);
		searchView.setIconifiedByDefault(false);
		searchView.setSubmitButtonEnabled(true);
		SearchManager searchManager = (SearchManager) context
				.getSystemService(Context.SEARCH_SERVICE);
		SearchableInfo info = searchManager
				.getSearchableInfo(((Activity) context).getComponentName());
		searchView.setSearchableInfo(info);
		// 修改主动点击的serachView文字颜色
		int searchTextId = searchView.getContext().getResources()
				.getIdentifier("android:id/search_src_text", null, null);
		TextView textview = (TextView) searchView
				.findViewById(searchTextId);
		textview.setTextColor(Color.WHITE);
		cancelButton.setOnClickListener(this);
		searchView.setOnQueryTextListener(this);
		// Set after setup so the prefilled text lands in the live field; false means it is not
		// submitted.
		if (keyword != null) {
			searchView.setQuery(keyword, false);
		}
	}

	@Override
	public void onClick(View v) {
		ActivityUtils.closeSoftInput(searchView);
		dismiss();
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		dismiss();
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Typing alone does nothing.
		return false;
	}

}
