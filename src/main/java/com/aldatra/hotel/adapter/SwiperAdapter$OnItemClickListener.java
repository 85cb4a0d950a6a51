package com.aldatra.hotel.adapter;

import android.view.View;

/**
 * Callback for a tap on the main body of a list row, with the row position.
 */
public interface SwiperAdapter$OnItemClickListener {
	void onItemClickListener(View view, int position);
}
