/*
 * Lists hotels for the current city, filtered by location, star and sort tabs, a search keyword
 * and a filter type set from outside. initData builds the filter items, tab labels and
 * HotelFilter, then bindFilter sends the first page request. The tabs open one shared
 * LocationDialog, whose onResearch callback replaces the filter and posts a reload. HotelCallback,
 * the refresh and load-more handlers, the item click listener and the reload runnable each receive
 * this fragment, and the static members at the end give them the private list, adapter, filter and
 * page. The hotels list is shared with HotelListAdapter, and the list, filter, keyword and page
 * are saved across recreation.
 */
package com.aldatra.hotel.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseListFragment;
import com.aldatra.hotel.models.Hotel;
import com.aldatra.hotel.models.HotelFilter;
import com.aldatra.hotel.models.Item;
import com.aldatra.hotel.ui.HotelListActivity;
import com.aldatra.hotel.views.LocationDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.AppUtils;
import unnamed.HotelCallback;
import unnamed.HotelItemClickListener;
import unnamed.HotelListAdapter;
import unnamed.HotelLoadMoreHandler;
import unnamed.HotelRefreshHandler;
import unnamed.HotelReloadRunnable;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.component.dialog.SearchDialog;
import com.aldatra.hotel.utils.SessionManager;

/**
 * 酒店列表页
 */
public class HotelListFragment extends BaseListFragment implements
		LocationDialog.ResearchListener, LocationDialog.VisibilityListener {

	/**
	 * Search text; when set, it takes precedence over filterType in bindFilter and
	 * updateFilterLabels.
	 */
	public String keyword;

	/**
	 * Values 1 and 2 preselect a star category when there is no keyword; any other value sets
	 * distance 0 instead.
	 */
	public int filterType;

	private ArrayList<Hotel> hotels = new ArrayList<Hotel>();

	private HotelListAdapter adapter;

	/**
	 * One-based page of the next request; fetchHotels resets it on refresh and nextPage advances
	 * it.
	 */
	private int page = 1;

	private LocationDialog locationDialog;

	private ViewGroup sortContainer;

	private ViewGroup locationContainer;

	private ViewGroup starContainer;

	private int cityId;

	private HotelFilter filter;

	private Item locationItem;

	private Item starItem;

	private Item sortItem;

	private SearchDialog searchDialog;

	private View filterTitleView;
	private View filterView;

	@SuppressWarnings("unchecked")
	@Override
	public void initData(Bundle savedInstanceState) {

		// Starts the viewing-time event that onDestroy ends.
		MobclickAgent.onEventBegin(getActivity(), "HotelList_ViewTime");

		setLeftButtonMode(MODE_BACK);

		searchTitleView.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.side_menu_map_selector);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		locationContainer = (ViewGroup) findView(R.id.rl_hotel_list_location);
		starContainer = (ViewGroup) findView(R.id.rl_hotel_list_star);
		sortContainer = (ViewGroup) findView(R.id.rl_hotel_list_sort);

		// filterTitleView is assigned in createHeaderView, so the header must have been created
		// before initData runs.
		filterTitleView.setVisibility(View.GONE);

		refreshLayout.setBackgroundResource(android.R.color.white);
		adapter = new HotelListAdapter(context, hotels);

		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.drawable.city_selector));
		listView.setAdapter(adapter);

		locationDialog = (LocationDialog) findView(R.id.locationDialog);


		bindListeners();

		// cityId is read once here and used for the location items and every hotel request.
		cityId = SessionManager.getCurrentCity().id;

		// Order matters: the labels read starItem and locationItem set by initFilterItems, and
		// bindFilter issues the first request with the finished filter.
		initFilterItems();

		updateFilterLabels();

		bindFilter();

		// bindFilter has already started a page-1 request above. A saved list replaces the rows;
		// without one, bindFilter runs again so the restored filter and keyword get their location
		// and presets and a new request.
		if (savedInstanceState != null) {
			ArrayList<Hotel> array = (ArrayList<Hotel>) savedInstanceState
					.getSerializable("hotelList");
			page = savedInstanceState.getInt("page", 1);
			HotelFilter filterTemp = (HotelFilter) savedInstanceState
					.getSerializable("hotelFilter");
			keyword = savedInstanceState.getString("keyWord", "");
			if (filterTemp != null) {
				filter = filterTemp;
			}
			if (array != null) {
				this.hotels.clear();
				this.hotels.addAll(array);
				adapter.notifyDataSetChanged();
			} else {
				bindFilter();
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("hotelList", hotels);
		outState.putSerializable("hotelFilter", filter);
		outState.putString("keyWord", keyword);
		outState.putInt("page", page);
	}

	private void bindFilter() {
		if (filter == null) {
			filter = new HotelFilter();
		}

		String name = SessionManager.getCurrentCity().name;
		String cityName = SessionManager.getUserNowCity();
		String location = SessionManager.getUserNowLatlng();

		// Use the user's own coordinates unless the selected city's name differs from the city the
		// user is in. E.g. browsing another city while located elsewhere searches from that city's
		// stored latlng.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cityName)
				&& !name.equals(cityName)) {
			location = SessionManager.getCurrentCity().latlng;
		}
		filter.latlng = location;

		// Without a keyword, filterType presets the star string (1 gives "A", 2 gives "C") or else
		// sets distance 0; a keyword instead becomes the name-or-address term with distance 1.
		if (TextUtils.isEmpty(keyword)) {
			if (filterType == 1) {
				filter.starStr = "A";
			} else
			if (filterType == 2) {
				filter.starStr = "C";
			} else {
				filter.distance = 0;
			}
		} else {
			filter.nameOrAddress = keyword;
			filter.distance = 1;
		}

		// The dialog gets this same filter object before the first page is requested.
		locationDialog.setHotelFilter(filter);
		fetchHotels(true, filter);
	}

	private void updateFilterLabels() {
		if (TextUtils.isEmpty(keyword)) {
			TextView starText = (TextView) starContainer.getChildAt(0);
			// filterType 2 and 1 preselect entries 3 and 1 of the star item's first sub-list and
			// label the tab to match; get(0) needs that sub-list to be non-empty.
			if (filterType == 2) {
				starText.setText("经济/连锁");
				if (starItem.itemList != null) {
					starItem.itemList.get(0).selectPosition = 3;
				}
			} else if (filterType == 1) {
				starText.setText("浪漫主题");
				if (starItem.itemList != null) {
					starItem.itemList.get(0).selectPosition = 1;
				}
			}
		} else {
			// With a keyword, the location tab is set to entry 5 of its first sub-list and
			// labelled as the whole city, and the search bar shows the keyword.
			if (locationItem.itemList != null) {
				locationItem.itemList.get(0).selectPosition = 5;
				TextView locationText = (TextView) locationContainer
						.getChildAt(0);
				locationText.setText("全城");
			}
			if (!TextUtils.isEmpty(keyword)) {
				searchTitleView.setText(keyword);
			}

		}
	}

	private void bindListeners() {
		searchTitleView.setOnClickListener(this);
		locationContainer.setOnClickListener(this);
		starContainer.setOnClickListener(this);
		sortContainer.setOnClickListener(this);
		locationDialog.setOnVisibilityChangedListener(this);
		locationDialog.setOnResearchListener(this);

		refreshLayout.setPtrHandler(new HotelRefreshHandler(this));
		listView.setOnItemClickListener(new HotelItemClickListener(this));
		listView.setOnLoadMoreListener(new HotelLoadMoreHandler(this));
	}

	private void initFilterItems() {

		locationItem = AppUtils.getLocationItem(cityId);


		starItem = AppUtils.getStarItem();


		sortItem = AppUtils.getSortItem();

	}

	@Override
	public View createHeaderView(LayoutInflater inflater) {
		filterTitleView = inflater.inflate(R.layout.include_hotellist_filtertitle, null);
		return  filterTitleView;
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		filterView = inflater.inflate(R.layout.include_hotellist_filter, null);
		return filterView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imbtn_right:
			if (getActivity() instanceof HotelListActivity) {
				((HotelListActivity) getActivity()).showMapFragment();
				MobclickAgent.onEvent(context, "HotelList_Map_clk");
			}
			break;
		case R.id.tv_title_search:
			// A new SearchDialog is made on each tap, seeded with the current keyword.
			searchDialog = new SearchDialog(getActivity(),keyword);
			searchDialog.show();
			break;
		case R.id.rl_hotel_list_location:
			// The three tabs toggle the one LocationDialog. A selected tab hides it; otherwise the
			// dialog shows that tab's items, every tab is cleared and this one selected, so at
			// most one tab is marked. Without loaded items the tab only starts loading them and
			// stays unselected, so a second tap is needed.
			if (v.isSelected()) {
				locationDialog.setVisibility(View.GONE);
				v.setSelected(false);
			} else {
				if (locationItem != null && locationItem.itemList != null
						&& locationItem.itemList.size() > 0) {
					locationDialog.setItem(locationItem);
					locationDialog.setVisibility(View.VISIBLE);

					resetFilterSelection();
					v.setSelected(true);
				} else {
					// Location items depend on the city, so their load takes the current city's
					// id.
					if (SessionManager.getCurrentCity() != null) {
						AppUtils.loadLocationItem(SessionManager.getCurrentCity().id);
					}
				}
			}
			break;
		case R.id.rl_hotel_list_star:
			if (v.isSelected()) {
				locationDialog.setVisibility(View.GONE);
				v.setSelected(false);
			} else {
				if (starItem != null && starItem.itemList != null
						&& starItem.itemList.size() > 0) {
					locationDialog.setItem(starItem);
					locationDialog.setVisibility(View.VISIBLE);

					resetFilterSelection();
					v.setSelected(true);
				} else {
					AppUtils.loadFilterItems();
				}
			}
			break;
		case R.id.rl_hotel_list_sort:
			if (v.isSelected()) {
				locationDialog.setVisibility(View.GONE);
				v.setSelected(false);
			} else {
				if (sortItem != null && sortItem.itemList != null
						&& sortItem.itemList.size() > 0) {
					locationDialog.setItem(sortItem);
					locationDialog.setVisibility(View.VISIBLE);

					resetFilterSelection();
					v.setSelected(true);
				} else {
					AppUtils.loadFilterItems();
				}
			}
			break;
		default:
			break;
		}
	}

	private void resetFilterSelection() {
		if (locationContainer != null && starContainer != null
				&& sortContainer != null) {
			locationContainer.setSelected(false);
			starContainer.setSelected(false);
			sortContainer.setSelected(false);
		}
	}

	@Override
	public void onVisibilityChanged(int visibility) {
		// Whenever the dialog is hidden, all tabs are cleared so none stays marked for a closed
		// dialog.
		if (visibility != View.VISIBLE) {
			resetFilterSelection();
		}
	}

	@Override
	public void onResearch(int parentPosition, Item filteredItem,
			HotelFilter filter) {
		DFBLog.d("hotelFilter", filter.toString());

		TextView textView = null;
		// parentPosition 0, 1 and 2 name the location, star and sort tabs; the chosen item's name
		// becomes that tab's label, and any other position changes no label.
		switch (parentPosition) {
		case 0:
			textView = (TextView) locationContainer.getChildAt(0);
			break;
		case 1:
			textView = (TextView) starContainer.getChildAt(0);
			break;
		case 2:
			textView = (TextView) sortContainer.getChildAt(0);
			break;
		default:
			break;
		}
		if (textView != null) {
			textView.setText(filteredItem.name);
		}
		// The dialog's filter replaces the current one, and the reload is posted 200 ms later
		// through HotelReloadRunnable.
		this.filter = filter;
		refreshLayout.postDelayed(new HotelReloadRunnable(this), 200);
	}



	private void fetchHotels(final boolean refresh, HotelFilter filter) {
		// The loading dialog appears whenever the list is empty, for a refresh and a next page
		// alike.
		if (hotels.size() == 0) {
			showDialog();
		}
		if (refresh) {
			page = 1;
		}
		DataAcquire.getHotels(cityId, filter, page,
				new HotelCallback(this, refresh));

	}

	@Override
	public void showNoData() {
		super.showNoData();
		// The empty page hides the filter title and clears the rows so no old result stays behind
		// it.
		filterTitleView.setVisibility(View.GONE);
		if (hotels != null) {
			hotels.clear();
			adapter.notifyDataSetChanged();
		}
	}

	public void onLoadStart() {
		filterTitleView.setVisibility(View.VISIBLE);
	}

	public void onEmpty() {
		// Unlike plain showNoData, the filter title is shown again so the filters can still be
		// changed on the no-result page, which gets its own message.
		showNoData();
		noDataMessageView.setText(R.string.no_fit_hotel);
		filterTitleView.setVisibility(View.VISIBLE);
		if (hotels != null) {
			hotels.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRetry() {
		// A retry before any filter exists does nothing; otherwise page 1 is requested again with
		// the current filter.
		if (filter != null) {
			fetchHotels(true, filter);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		MobclickAgent.onEventEnd(getActivity(), "HotelList_ViewTime");
	}

	/**
	 * Uses the fragment's current filter, so a reload after onResearch picks up the new one.
	 */
	public static void loadHotels(HotelListFragment fragment, boolean refresh) {
		fragment.fetchHotels(refresh, fragment.filter);
	}

	public static ArrayList<Hotel> getHotels(HotelListFragment fragment) {
		return fragment.hotels;
	}

	public static HotelListAdapter getAdapter(HotelListFragment fragment) {
		return fragment.adapter;
	}

	/** The next request asks for the following page. */
	public static void nextPage(HotelListFragment fragment) {
		fragment.page++;
	}
}
