/*
 * Wraps the caller's adapter in MenuAdapter, which puts each row view into a MenuLayout: the row
 * at full width, with a strip of buttons beyond its right edge built from a SwipeMenu that the
 * creator fills for the row's view type. Touch events go first to the RowSwipe helper and reach
 * LoadMoreListView only when the helper returns false. The helper is given hooks to find a visible
 * row by position, read its menu width, cancel a pending press and report opening or closing. A
 * button tap calls the item listener and closes the row unless the listener returns true.
 */
package com.aldatra.hotel.views.swipemenulistview.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.aldatra.hotel.component.swiperlistview.RowSwipe;
import com.aldatra.hotel.views.swipemenulistview.SwipeMenu;
import com.aldatra.hotel.views.swipemenulistview.SwipeMenuCreator;
import com.aldatra.hotel.views.swipemenulistview.SwipeMenuItem;
import com.aldatra.library.p2refresh.view.LoadMoreListView;

/**
 * A load-more list whose rows each carry a swipe menu: swiping a row to the left reveals the
 * buttons the menu creator made for the row's view type; one row is open at a time, and a touch
 * elsewhere closes it. Load-more (footer, listener) is LoadMoreListView's.
 */
public class SwipeMenuLoadMoreListView extends LoadMoreListView {

	/** A tap on a menu button; returning false closes the menu. */
	public interface OnMenuItemClickListener {
		/**
		 * index counts the menu's buttons from 0, left to right.
		 */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/** A row's menu was opened or closed by the user. */
	public interface OnOpenOrCloseListener {
		void onOpenOrClose(int position, boolean isOpen);
	}

	/**
	 * Read only when a MenuLayout is built, so setting it after rows exist affects only rows built
	 * later.
	 */
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnOpenOrCloseListener onOpenOrCloseListener;

	private final RowSwipe swipe = new RowSwipe(this) {
		@Override
		protected View rowAt(int position) {
			// Turns an adapter position into a visible child; a position off screen gives null,
			// and so does any child that is not a MenuLayout, such as the footer.
			View child = getChildAt(position - getFirstVisiblePosition());
			return child instanceof MenuLayout ? child : null;
		}

		@Override
		protected int areaWidth(View row) {
			// The sum of the row's button widths.
			return ((MenuLayout) row).menuWidth;
		}

		@Override
		protected void dropPress(MotionEvent cancel) {
			// Sends the cancel straight to the list's own touch handling, bypassing this class's
			// override so the event is not routed back into the swipe helper.
			SwipeMenuLoadMoreListView.super.onTouchEvent(cancel);
		}

		@Override
		protected void onOpenOrClose(View row, boolean open) {
			if (onOpenOrCloseListener != null) {
				// Reports the position the row was last bound to in getView.
				onOpenOrCloseListener.onOpenOrClose(((MenuLayout) row).position, open);
			}
		}
	};

	public SwipeMenuLoadMoreListView(Context context) {
		this(context, null);
	}

	public SwipeMenuLoadMoreListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeMenuLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	public void setOnOpenOrCloseListener(OnOpenOrCloseListener listener) {
		this.onOpenOrCloseListener = listener;
	}

	/** A load has ended: the footer offers loading more again. */
	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	/** Puts the footer back (after disableLoadMore), hidden until the next load. */
	public void resetFooter() {
		enableLoadMore();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The helper forgets its row before the rows change; a null adapter is passed through
		// unwrapped.
		swipe.forget(null);
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The helper sees each event first; when it claims one, LoadMoreListView's interception is
		// skipped for that event.
		return swipe.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// super.onTouchEvent is not called for events the helper consumes.
		return swipe.onTouchEvent(ev) || super.onTouchEvent(ev);
	}

	/** A row: the adapter's view at full width, and its menu to the right, shown by scrolling. */
	private class MenuLayout extends LinearLayout {
		final View contentView;
		final SwipeMenu menu;
		/**
		 * Sum of the button widths in pixels; 0 for an empty menu.
		 */
		int menuWidth;
		/**
		 * Updated on every bind, so the click and open listeners get the row's current position
		 * after recycling.
		 */
		int position;

		MenuLayout(View contentView, final SwipeMenu menu) {
			super(contentView.getContext());
			this.contentView = contentView;
			this.menu = menu;
			setOrientation(HORIZONTAL);
			// AbsListView.LayoutParams, because the list is this row's parent.
			setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Keeps the height the row set for itself, if any; the width always matches the list,
			// so the button strip sits past the right edge until the row is scrolled.
			int height = contentView.getLayoutParams() != null ? contentView.getLayoutParams().height : LayoutParams.WRAP_CONTENT;
			addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, height));

			LinearLayout menuView = new LinearLayout(getContext());
			menuView.setOrientation(HORIZONTAL);
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				SwipeMenuItem item = menu.getMenuItems().get(i);
				TextView button = new TextView(getContext());
				button.setGravity(Gravity.CENTER);
				button.setText(item.getTitle());
				button.setTextColor(item.getTitleColor());
				// A size of 0 or less keeps the TextView's default text size.
				if (item.getTitleSize() > 0) {
					button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				}
				button.setBackgroundDrawable(item.getBackground());
				// Final copy of the loop index for the click listener.
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is read at the time of the tap, so it is the row's current
						// binding; with no listener set, a tap closes the row.
						boolean keepOpen = onMenuItemClickListener != null
								&& onMenuItemClickListener.onMenuItemClick(position, menu, index);
						if (!keepOpen) {
							swipe.close();
						}
					}
				});
				menuView.addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
				// Two buttons of 180 and 240 px give a 420 px strip.
				menuWidth += item.getWidth();
			}
			addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT));
		}
	}

	/** Hands the caller's rows out inside MenuLayouts; everything else is the caller's adapter. */
	private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {
		final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled MenuLayout is reused only if the caller's adapter returns the same
			// content view it was given; any other view gets a new layout and a new menu.
			MenuLayout layout = convertView instanceof MenuLayout ? (MenuLayout) convertView : null;
			View content = adapter.getView(position, layout != null ? layout.contentView : null, parent);
			if (layout == null || layout.contentView != content) {
				// A view can have only one parent, so a returned view still attached elsewhere is
				// detached before it is wrapped.
				if (content.getParent() instanceof ViewGroup) {
					((ViewGroup) content.getParent()).removeView(content);
				}
				// A menu is built only with a new layout, so a recycled row keeps the menu made
				// for its view type; ListView recycles views by type, so the two match.
				SwipeMenu menu = new SwipeMenu(getContext());
				menu.setViewType(adapter.getItemViewType(position));
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				layout = new MenuLayout(content, menu);
			}
			// The helper forgets this layout before reuse, and the scroll is reset so a recycled
			// row shows closed.
			swipe.forget(layout);
			layout.scrollTo(0, 0);
			layout.position = position;
			return layout;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			// Lets code that unwraps list adapters reach the caller's adapter.
			return adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			// The same type count as the caller's adapter, so recycling by type keeps each type's
			// menu.
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers register on the caller's adapter, so its change notifications reach the
			// list directly.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
