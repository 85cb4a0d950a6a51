/*
 * Drop-down filter panel for a hotel list, driven by a tree of Item objects whose selectPosition
 * fields record the choices. setItem builds up to three lists from the tree: a tab list of
 * categories, a first page of entries, and a second page that shows the children of an opened
 * entry. Clicking a leaf calls applyFilterItem, which writes the choice into the HotelFilter set
 * by setHotelFilter, logs an analytics event, notifies the ResearchListener and hides the panel.
 * setItem has to be called before any list click, because the click handlers read selectedItem.
 * The overridden setVisibility animates every show and hide.
 */
package com.aldatra.hotel.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.HotelFilter;
import com.aldatra.hotel.models.Item;
import com.umeng.analytics.MobclickAgent;

import unnamed.FilterTabAdapter;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.SessionManager;

/**
 * 酒店列表筛选下拉框
 */
public class LocationDialog extends LinearLayout {

	private static final String LOG_TAG = "LocationDialog";

	/**
	 * Called on every setVisibility call, before the change is applied.
	 */
	public interface VisibilityListener {
		public void onVisibilityChanged(int visibility);
	}

	/**
	 * Receives the root item's id, the chosen leaf and the filter after it has been updated.
	 */
	public interface ResearchListener {
		public void onResearch(int categoryId, Item mCurrentItem,
				HotelFilter mFilter);
	}

	private View filterBackground;
	private HotelFilter hotelFilter;
	private Context context;
	private ListView tabListView, listView, placeListView;
	private LinearLayout firstLayout, secondLayout, headerLayout;
	/**
	 * Root of the tree set by setItem; its itemList holds the tabs, or the rows themselves when
	 * the current entry has no children.
	 */
	public Item selectedItem, tempItem;
	/**
	 * The item most recently passed to applyFilterItem.
	 */
	private Item lastItem;
	private FilterTabAdapter tabAdapter;
	private FilterItemAdapter listAdapter, placeAdapter;
	/**
	 * pendingPosition is the first-page row whose children the second page shows, or −1 when none
	 * is open; selectPosition mirrors the current tab; modeFirst and modeSecond are the switchPage
	 * codes 1 and 2.
	 */
	private int pendingPosition = -1, selectPosition = 0, modeFirst = 1,
			modeSecond = 2;
	Animation pushOutLeftAnimation, pushInLeftAnimation, pushInRightAnimation,
			pushOutRightAnimation;
	private TextView selectOtherText, selectNameText;
	private VisibilityListener visibilityListener;
	private ResearchListener researchListener;

	private Animation slideDownAnimation, slideUpAnimation, fadeOutAnimation,
			fadeInAnimation;

	public LocationDialog(Context context) {
		this(context, null);
	}

	/**
	 * Inflates the layout into this view, then finds the views before wiring the listeners that
	 * use them. The animations are loaded last.
	 */
	public LocationDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.common_filter_list, this);
		initViews();
		initListeners();
		initAnimations();
	}

	public void setHotelFilter(HotelFilter hotelFilter) {
		this.hotelFilter = hotelFilter;
	}

	/** 初始化list */
	public void setItem(Item tempItem) {
		// Clears any entry opened on a previous tree so the second page cannot apply a stale row.
		pendingPosition = -1;
		this.selectedItem = tempItem;
		selectPosition = this.selectedItem.selectPosition;
		tabAdapter = new FilterTabAdapter(
				context, this.selectedItem);

		tabListView.setAdapter(tabAdapter);
		tabListView.setItemChecked(this.selectedItem.selectPosition, true);

		// 直接显示listview
		if (this.selectedItem.itemList
				.get(this.selectedItem.selectPosition).itemList == null) {
			// 隐藏tab
			tabListView.setVisibility(GONE);
			// Flat case: the current entry has no children, so the rows are the root's own
			// children. For example, a root with four entries and none of them with children shows
			// those four rows with no tabs.
			listAdapter = new FilterItemAdapter(context, tempItem);
			listView.setAdapter(listAdapter);
			// 适配器改变后重新设置选中项
			listView.setItemChecked(this.selectedItem.selectPosition, true);
			// Goes back to the first page if the second page was left open.
			if (placeListView.getVisibility() == View.VISIBLE) {
				// 显示第一页
				firstLayout.setVisibility(View.VISIBLE);
				secondLayout.setVisibility(View.GONE);
			}
		} else {
			// 显示tab
			tabListView.setVisibility(VISIBLE);
			// Tab case: rows are the entries of the current tab. The tab's saved row, if any (−1
			// means none), is checked and scrolled to; otherwise the list starts at the top.
			listAdapter = new FilterItemAdapter(
					context,
					this.selectedItem.itemList
							.get(this.selectedItem.selectPosition));
			listView.setAdapter(listAdapter);
			if (this.selectedItem.itemList
					.get(this.selectedItem.selectPosition).selectPosition > -1) {
				listView.setItemChecked(
						this.selectedItem.itemList.get(
								this.selectedItem.selectPosition).selectPosition,
						true);
			}
			listAdapter.notifyDataSetChanged();
			if (this.selectedItem.itemList
					.get(this.selectedItem.selectPosition).selectPosition > -1) {
				listView.setSelection(this.selectedItem.itemList
						.get(this.selectedItem.selectPosition).selectPosition);
			} else {
				listView.setSelection(0);
			}
			// The second page is set to the entry opened on the first page when it is opened.
			placeAdapter = new FilterItemAdapter(
					context, this.selectedItem.itemList.get(0));
			placeListView.setAdapter(placeAdapter);
			// 显示第一页
			firstLayout.setVisibility(View.VISIBLE);
			// Each rebuild opens on the first page.
			secondLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The push animations slide the two pages during switchPage. The slide down and slide up
	 * animations run on the whole panel, and each starts a background fade when it begins: 200 ms
	 * in, 50 ms out.
	 */
	private void initAnimations() {
		pushOutLeftAnimation = AnimationUtils.loadAnimation(context,
				R.anim.trip_push_out_left);
		pushInRightAnimation = AnimationUtils.loadAnimation(context,
				R.anim.trip_push_in_right);
		pushInLeftAnimation = AnimationUtils.loadAnimation(context,
				R.anim.trip_push_in_left);
		pushOutRightAnimation = AnimationUtils.loadAnimation(context,
				R.anim.trip_push_out_right);

		slideDownAnimation = AnimationUtils.loadAnimation(context,
				R.anim.trip_dialog_down);

		slideUpAnimation = AnimationUtils.loadAnimation(context,
				R.anim.trip_dialog_up);
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(200);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(50);

		slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				filterBackground.startAnimation(fadeInAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				filterBackground.startAnimation(fadeOutAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	// ==============initViews===============
	private void initViews() {
		tabListView = (ListView) findViewById(R.id.trip_lv_tab);
		listView = (ListView) findViewById(R.id.listview);
		placeListView = (ListView) findViewById(R.id.placeContent2);
		firstLayout = (LinearLayout) findViewById(R.id.trip_lv_layout1);
		secondLayout = (LinearLayout) findViewById(R.id.trip_lv_layout2);
		headerLayout = (LinearLayout) findViewById(R.id.list_header_view2);
		// Both header texts live in headerLayout: selectNameText shows the opened entry, and
		// selectOtherText shows the child chosen on the second page.
		selectOtherText = (TextView) headerLayout
				.findViewById(R.id.tv_select_other);
		selectNameText = (TextView) headerLayout
				.findViewById(R.id.tv_select_name);
		filterBackground = findViewById(R.id.filter_background);
		// A tap on the dimmed background hides the panel without applying anything.
		filterBackground.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
			}
		});
	}

	/** 筛选项 */
	private void applyFilterItem(Item mCurrentItem) {
		// With no filter set, a choice only closes the panel; nothing is written, logged or
		// reported.
		if (hotelFilter == null) {
			setVisibility(View.GONE);
		} else {
			String str = "";
			// Root id 0 is location. Tab 0 is distance around a point, and the other tabs search
			// by an area code.
			if (selectedItem.id == 0) {
				if (selectedItem.selectPosition == 0) {
					DFBLog.d("VolleyRestClient", "附近");
					// The code must be integer text, or Integer.parseInt throws
					// NumberFormatException.
					hotelFilter.distance = Integer.parseInt(mCurrentItem.code);
					hotelFilter.latlng_status = 0;
					String oldName = SessionManager.getCurrentCity().name;
					// When the names from getCurrentCity and getUserNowCity are both present and
					// differ, the current city's latlng replaces the user's own position.
					String newName = SessionManager.getUserNowCity();
					String latlngStr = SessionManager.getUserNowLatlng();
					if (!TextUtils.isEmpty(oldName)
							&& !TextUtils.isEmpty(newName)
							&& !oldName.equals(newName)) {
						latlngStr = SessionManager.getCurrentCity().latlng;
					}
					hotelFilter.latlng = latlngStr;
					str = "HotelListFilter_Map_clk";
				} else {
					// An area choice stores its code as latlng with distance −1 and latlng_status
					// 1; the event is chosen by tab, and tabs past 3 are logged as district.
					DFBLog.d("VolleyRestClient", "商圈");
					hotelFilter.distance = -1;
					hotelFilter.latlng_status = 1;
					hotelFilter.latlng = mCurrentItem.code;
					switch (selectedItem.selectPosition) {
					case 1:
						str = "HotelListFilter_Bistrict_clk";
						break;
					case 2:
						str = "HotelListFilter_Subway_clk";
						break;
					case 3:
						str = "HotelListFilter_Airport_station_clk";
						break;
					default:
						str = "HotelListFilter_Bistrict_clk";
						break;
					}
				}
				MobclickAgent.onEvent(context, str);
				DFBLog.d("MobclickAgent", str);
			} else if (selectedItem.id == 1) {
				// Root id 1 keeps only one of star, brand and price: each choice clears the other
				// two, with group_star_id −1 and empty strings meaning unset. Tabs 2 and above
				// count as price.
				if (selectedItem.selectPosition == 0) {
					DFBLog.d("VolleyRestClient", "星级");
					hotelFilter.group_star_id = -1;
					hotelFilter.starStr = mCurrentItem.code;
					hotelFilter.price_range = "";
					str = "HotelListFilter_Stars_clk";
				} else if (selectedItem.selectPosition == 1) {
					DFBLog.d("VolleyRestClient", "品牌");
					hotelFilter.group_star_id = Integer
							.parseInt(mCurrentItem.code);
					hotelFilter.starStr = "";
					hotelFilter.price_range = "";
					str = "HotelListFilter_Brand_clk";
				} else {
					DFBLog.d("VolleyRestClient", "价格");
					hotelFilter.group_star_id = -1;
					hotelFilter.starStr = "";
					hotelFilter.price_range = mCurrentItem.code;
					str = "HotelListFilter_Price_clk";
				}
				MobclickAgent.onEvent(context, str);
				DFBLog.d("MobclickAgent", str);
			} else {
				DFBLog.d("VolleyRestClient", "排序");
				// Any other root id is sorting. The code must be integer text; values 0 to 3 pick
				// their own event, and anything else is logged as default.
				hotelFilter.default_sort = Integer
						.parseInt(mCurrentItem.code);
				switch (hotelFilter.default_sort) {
				case 0:
					str = "HotelListFilter_Default_clk";
					break;
				case 1:
					str = "HotelListFilter_Distance_clk";
					break;
				case 2:
					str = "HotelListFilter_LowToHigh_clk";
					break;
				case 3:
					str = "HotelListFilter_HighToLow_clk";
					break;
				default:
					str = "HotelListFilter_Default_clk";
					break;
				}
				MobclickAgent.onEvent(context, str);
				DFBLog.d("MobclickAgent", str);
			}
			DFBLog.d("VolleyRestClient", mCurrentItem.name + mCurrentItem.code);
			// The listener runs before the panel hides, with the filter already updated.
			if (researchListener != null) {
				researchListener.onResearch(selectedItem.id, mCurrentItem,
						hotelFilter);
			}
			setVisibility(View.GONE);
		}
	}

	/** 为view注册监听器 */
	private void initListeners() {
		// Only a different tab rebuilds the lists; setItem also closes any open second page.
		tabListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 切换分类后重新初始化列表
				if (selectPosition != position) {
					selectedItem.selectPosition = position;
					setItem(selectedItem);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listView.setItemChecked(position, true);
				Item category = selectedItem.itemList.get(selectPosition);
				// No children here means the flat case, so the position indexes the root's
				// children, and both the root's and this view's selection move to it.
				if (category.itemList == null) {
					// 没有下级列表时直接应用所选项
					selectedItem.selectPosition = position;
					selectPosition = position;
					lastItem = selectedItem.itemList.get(position);
					applyFilterItem(lastItem);
					return;
				}
				// An entry with children opens the second page instead of applying. The tab's
				// selectPosition changes only when a child is picked there.
				Item current = category.itemList.get(position);
				if (current.itemList != null) {
					// 有下级列表时进入第二页
					pendingPosition = position;
					selectNameText.setText(current.name);
					placeListView.setAdapter(placeAdapter = new FilterItemAdapter(context, current));
					switchPage(modeFirst);
				} else {
					category.selectPosition = position;
					lastItem = current;
					applyFilterItem(current);
				}
				listAdapter.notifyDataSetChanged();
			}
		});
		placeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No entry has been opened since the last setItem.
				if (pendingPosition < 0) {
					return;
				}
				// Example: tab 2 with entry 3 opened and child 1 tapped gives current =
				// tab2.itemList[3].itemList[1] and sets tab2.selectPosition to 3; the child's own
				// index is not stored.
				Item category = selectedItem.itemList.get(selectPosition);
				Item current = category.itemList.get(pendingPosition).itemList
						.get(position);
				category.selectPosition = pendingPosition;
				selectOtherText.setText(current.name);
				lastItem = current;
				applyFilterItem(current);
				placeAdapter.notifyDataSetChanged();
			}
		});
		headerLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header flips pages: from the first page it moves to the second, and from the
				// second it moves back.
				if (firstLayout.getVisibility() == View.VISIBLE) {
					switchPage(modeFirst);
				} else if (secondLayout.getVisibility() == View.VISIBLE) {
					switchPage(modeSecond);
				}
			}
		});
	}

	/**
	 * Mode 1 slides the first page out to the left and the second in from the right; mode 2 does
	 * the reverse. Each outgoing page is set to GONE right after its animation starts.
	 */
	private void switchPage(int mode) {
		switch (mode) {
		case 1:
			firstLayout.startAnimation(pushOutLeftAnimation);
			secondLayout.setVisibility(View.VISIBLE);
			secondLayout.startAnimation(pushInRightAnimation);
			firstLayout.setVisibility(View.GONE);

			break;
		case 2:
			secondLayout.startAnimation(pushOutRightAnimation);
			firstLayout.setVisibility(View.VISIBLE);
			firstLayout.startAnimation(pushInLeftAnimation);
			secondLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Creates an empty filter on first use, so callers always get one back.
	 */
	public HotelFilter getHotelFilter() {
		if (hotelFilter == null)
			hotelFilter = new HotelFilter();
		return hotelFilter;
	}

	public void setOnVisibilityChangedListener(VisibilityListener listener) {
		this.visibilityListener = listener;
	}

	public void setOnResearchListener(ResearchListener listener) {
		this.researchListener = listener;
	}

	/** 设置隐藏控件 */
	@Override
	public void setVisibility(int visibility) {
		// Notified on every call, even when the visibility does not change.
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(visibility);
		}
		if (visibility == VISIBLE) {
			// Slides down only when the panel is not already visible. Any call with a value other
			// than VISIBLE slides up, even when the panel is already hidden. The null checks cover
			// calls made before initAnimations has run.
			if (getVisibility() != VISIBLE && slideDownAnimation != null) {
				startAnimation(slideDownAnimation);
			}
		} else {
			if (slideUpAnimation != null) {
				startAnimation(slideUpAnimation);
			}
		}
		// Applied last so that the getVisibility check above still sees the old state.
		super.setVisibility(visibility);
	}

	/**
	 * Public so callers can post dismissRunnable to hide the panel later on the main thread.
	 */
	public Handler uiHandler = new Handler();
	public Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			setVisibility(View.GONE);
		}
	};


	/**
	 * Rows of one list of the panel: the children of an item, by name; a child with its own
	 * children opens the second page. The list view marks the checked row.
	 */
	static class FilterItemAdapter extends FilterTabAdapter {
		FilterItemAdapter(Context context, Item item) {
			super(context, item, R.layout.filter_list_item);
		}

		@Override
		protected String text(Item child) {
			// Entries with children get a "  >" marker; for example, "Subway" with stations below
			// it shows as "Subway  >".
			return child.itemList != null ? child.name + "  >" : child.name;
		}
	}
}
