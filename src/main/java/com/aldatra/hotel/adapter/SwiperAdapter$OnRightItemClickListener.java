package com.aldatra.hotel.adapter;

import android.view.View;

/**
 * Callback for a tap on the right-hand area of a list row, with the row position.
 */
public interface SwiperAdapter$OnRightItemClickListener {
	void onRightItemClick(View v, int position);
}
