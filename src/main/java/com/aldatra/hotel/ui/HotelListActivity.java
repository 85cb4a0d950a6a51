/*
 * Hosts a hotel list fragment and a map fragment in one container and switches between them by
 * hiding one and showing the other. Every intent, the first and each new one, sets the list's
 * filter type and keyword and brings the list forward; the map appears only through
 * showMapFragment.
 */
package com.aldatra.hotel.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseActivity;
import com.aldatra.hotel.fragments.HotelListFragment;
import com.aldatra.hotel.fragments.HotelMapFragment;

public class HotelListActivity extends BaseActivity {
	private HotelListFragment listFragment;
	private HotelMapFragment mapFragment;
	private Fragment activeFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_list);
		listFragment = new HotelListFragment();
		mapFragment = new HotelMapFragment();
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		int filterType = intent.getIntExtra("intent_hotel_list_open_type",
				0);
		// A search query takes precedence over the keyword extra, and filterType defaults to 0.
		String filterValue = intent.hasExtra(SearchManager.QUERY) ? intent.getStringExtra(SearchManager.QUERY) : intent.getStringExtra("intent_hotel_list_keyword");

        //如果是关键字，重新new HotelListFragment
        if(!TextUtils.isEmpty(filterValue) && listFragment.isAdded()){
            FragmentTransaction trancaction = getSupportFragmentManager().beginTransaction();
            trancaction.remove(listFragment);
            trancaction.commit();
            listFragment = null;
            listFragment = new HotelListFragment();
        }


		// These fields are set before the fragment is shown.
		listFragment.filterType = filterType;
		listFragment.keyword = filterValue;
		switchFragment(mapFragment, listFragment);
	}

	// 切换fragment
	private void switchFragment(Fragment from, Fragment to) {
		// No transaction is made once the activity is finishing; commitAllowingStateLoss lets the
		// switch go through even after state has been saved.
		if (!isFinishing()) {
			FragmentTransaction trancaction = getSupportFragmentManager()
					.beginTransaction();
			// 如果没有添加则添加到Fragment中 根据id
			if (!to.isAdded()) {
				// The fragment is added only once; later switches just hide and show.
				trancaction.add(R.id.fragment_content, to);
			}
			trancaction.hide(from).show(to);
			trancaction.commitAllowingStateLoss();
		}
	}

	// 显示地图
	public void showMapFragment() {
		if (mapFragment != null) {
			switchFragment(listFragment, mapFragment);
		}
	}

	// 显示列表
	public void showListFragment() {
		if (listFragment != null) {
			switchFragment(mapFragment, listFragment);
		}
	}
}
