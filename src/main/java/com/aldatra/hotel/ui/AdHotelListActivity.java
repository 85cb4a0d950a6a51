/*
 * Shows the hotels that belong to one action code passed in the launching intent and pages through
 * them. Requests go through DataAcquire.getActionHotels, and a HotelsCallback handles each
 * response. The pull-to-refresh handler, the load-more listener and the callback reach this
 * activity's private list, adapter and views through the static bridge methods at the end of the
 * class. A refresh sets pageIndex back to 1, and loading more keeps the current page number.
 */
package com.aldatra.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.models.Hotel;
import com.aldatra.library.p2refresh.view.LoadMoreListView;
import com.aldatra.library.p2refresh.view.P2rFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.aldatra.hotel.net.DataAcquire;
import unnamed.HotelListAdapter;
import unnamed.HotelListPtrHandler;
import unnamed.HotelsCallback;
import unnamed.LoadMoreListener;
import com.aldatra.hotel.utils.SessionManager;

public class AdHotelListActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

	private P2rFrameLayout refreshLayout;
	private LoadMoreListView listView;
	private HotelListAdapter adapter;
	private List<Hotel> hotels;
	private String actionCode;
	protected View loadingLayout;
	protected View errorLayout;
	/**
	 * This field is public and starts at 1; inside this class only a refresh writes to it.
	 */
	public int pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is created before the adapter so that the adapter and the callbacks, which use
		// getHotels, work on the same list.
		hotels = new ArrayList<Hotel>();
		Intent intent = getIntent();
		actionCode = intent.getStringExtra("intent_action_code");
		String actionName = intent.getStringExtra("intent_action_name");
		setLeftButtonMode(MODE_BACK);
		titleView.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(actionName)){
			titleView.setText(actionName);
		}
		
		refreshLayout = (P2rFrameLayout) findViewById(R.id.p2r_layout);

		listView = (LoadMoreListView) findViewById(R.id.lv_load);
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.drawable.city_selector));
		adapter = new HotelListAdapter(activity, hotels);
		listView.setAdapter(adapter);
		
		loadingLayout = findViewById(R.id.comm_loading_status_layout);
		errorLayout = findViewById(R.id.ll_comm_loading_error);
		bindListeners();
		// Without an action code nothing loads at startup, and retries from the error view also
		// stay disabled.
		if(!TextUtils.isEmpty(actionCode)){
			loadHotels(true, actionCode);
		}
		
	}

	private void bindListeners() {
		listView.setOnItemClickListener(this);
		errorLayout.setOnClickListener(this);
		refreshLayout.setPtrHandler(new HotelListPtrHandler(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
	}

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		return View.inflate(this, R.layout.activity_adhotel_list, null);
	}

	/**
	 * 加载酒店列表
	 */
	private void loadHotels(boolean isRefresh,String action_code) {
		// The loading dialog appears only while the list is empty, so a refresh or a next page
		// over hotels already shown does not cover them.
		if (hotels.size() == 0) {
			showLoadingDialog();
		}
		if (isRefresh)
			pageIndex = 1;
		// The location falls back in order: the user's stored lat/lng, then the current city's
		// latlng, then an empty string.
		String location = "";
		String lat_lng = SessionManager.getUserNowLatlng();
		if (TextUtils.isEmpty(lat_lng)) {
			if (SessionManager.getCurrentCity() != null) {
				location = SessionManager.getCurrentCity().latlng;
			}
		} else {
			location = lat_lng;
		}
		// cityId is 1 when no current city is stored.
		int cityId = 1;
		if(SessionManager.getCurrentCity()!=null){
			cityId=SessionManager.getCurrentCity().id;
		}
		DataAcquire.getActionHotels(action_code, pageIndex, cityId,
				location, new HotelsCallback(this, isRefresh));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position at or beyond the data size is a row after the hotels. With 20 hotels, a tap
		// on position 20 loads the next page without resetting pageIndex.
		if (position >= hotels.size())
			loadHotels(false,actionCode);
		else {
			Hotel hotel = hotels.get(position);
			Intent intent = new Intent(activity, HotelDetailActivity.class);
			intent.putExtra(
					"intent_hotel_id",
					hotel.hotelId);
			activity.startActivity(intent);
		}
	}

	private void showLoadingStatus() {
		// The list is hidden while the loading and error views are both shown.
		refreshLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.VISIBLE);
	}
	private void showContent() {
		refreshLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_comm_loading_error:
			// A tap on the error view retries the load as a full refresh from page 1.
			if (actionCode != null) {
				loadHotels(true,actionCode);
			}
			break;
		}
	}

	public static void loadHotels(AdHotelListActivity activity, boolean isRefresh) {
		if (!TextUtils.isEmpty(activity.actionCode)) {
			activity.loadHotels(isRefresh, activity.actionCode);
		} else {
			// With no action code the refresh indicator is closed at once so that pull-to-refresh
			// does not spin forever.
			activity.refreshLayout.refreshComplete();
		}
	}

	public static List<Hotel> getHotels(AdHotelListActivity activity) {
		return activity.hotels;
	}

	public static HotelListAdapter getAdapter(AdHotelListActivity activity) {
		return activity.adapter;
	}

	public static P2rFrameLayout getRefreshLayout(AdHotelListActivity activity) {
		return activity.refreshLayout;
	}

	public static LoadMoreListView getListView(AdHotelListActivity activity) {
		return activity.listView;
	}

	public static void showContent(AdHotelListActivity activity) {
		activity.showContent();
	}

	public static void showLoadingStatus(AdHotelListActivity activity) {
		activity.showLoadingStatus();
	}
}
