/*
 * Caches each row's child views in a SparseArray stored as the row view's tag, so findViewById
 * runs once per id per recycled view; the tag must hold nothing else, or the cast fails.
 */
package com.aldatra.hotel.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView中复用ViewHolder容器
 *
 */
public class ViewHolder {

	public static <T extends View> T get(View convertView, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
