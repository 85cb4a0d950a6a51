/*
 * Shows a search field that opens already expanded, wired to this activity's searchable
 * configuration from SearchManager, plus a back button that calls pressBack.
 */
package com.aldatra.hotel.views;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;

public class SearchActiviey extends BaseActivity implements View.OnClickListener {

	private SearchView searchView;

	private Button backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);
		backButton = (Button) findViewById(R.id.btnLeft);
		searchView = (SearchView) findViewById(R.id.search);
		searchView.setVisibility(View.VISIBLE);
		// With iconified-by-default off, the text field is shown expanded instead of as a search
		// icon.
		searchView.setIconifiedByDefault(false); 

		// Get the SearchView and set the searchable configuration
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// Assumes current activity is the searchable activity
		SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
		searchView.setSearchableInfo(info);
		backButton.setOnClickListener(this);
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener.
		if (v.getId() == backButton.getId()) {
			pressBack();
		}
	}
}
