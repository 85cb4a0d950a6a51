package com.aldatra.hotel.views.swipemenulistview;

/**
 * Fills the swipe menu of a row; the menu's view type is the row's adapter view type, so rows of
 * different types can get different menus.
 */
public interface SwipeMenuCreator {
	/**
	 * Called only when a new row view is built. A reused row keeps the menu it was built with.
	 */
	void create(SwipeMenu menu);
}
