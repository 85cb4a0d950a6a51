/*
 * Checks that a place keyword searched in one SearchActivity is kept and offered by the next one.
 * The first instance searches; the second's keyword field offers the saved keyword as its first
 * suggestion on focus, and reusing it finds the same place again. open passes the city and the
 * centre's coordinates under the extras the activity reads.
 */
package com.aldatra.hotel.hotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.views.SearchActivity;

import org.junit.Test;

/**
 * The place search keeps the keywords searched and offers them again.
 */
public class SearchActivityTest extends XiningHotelsTest {

	static SearchActivity open() {
		return start(SearchActivity.class, new Intent().putExtra("CurrentCityName", CITY)
				.putExtra("LatitudeE6", LAT).putExtra("LongitudeE6", LNG));
	}

	@Test
	public void aSearchedKeywordIsKeptAndOfferedAgain() {
		chooseOwnCity();
		SearchActivity first = open();
		AutoCompleteTextView keyword = (AutoCompleteTextView) first.findViewById(R.id.search_keyword);
		// Typing alone starts the search; nothing is submitted.
		keyword.setText("西宁酒店07");
		ListView results = (ListView) first.findViewById(R.id.result_list);
		waitFor(() -> visibleText(results).contains("西宁酒店07路1号"));
		first.finish();

		SearchActivity again = open();
		AutoCompleteTextView offered = (AutoCompleteTextView) again.findViewById(R.id.search_keyword);
		// Focus on the empty field opens the suggestions, with the kept keyword first.
		offered.requestFocus();
		assertTrue(offered.isPopupShowing());
		assertEquals("西宁酒店07", offered.getAdapter().getItem(0));
		// Picking the offered keyword puts it in the field.
		offered.setText(offered.getAdapter().getItem(0).toString());
		ListView found = (ListView) again.findViewById(R.id.result_list);
		waitFor(() -> visibleText(found).contains("西宁酒店07路1号"));
	}
}
