/*
 * Fragment counterpart of the base activity. In onCreate it registers a connectivity receiver on
 * the host activity and picks up the ResideMenu when hosted by NewIndexListActivity. onDestroy
 * unregisters the receiver, and each resume requests the server time while DataAcquire.timeGap is
 * 0.
 */
package com.aldatra.hotel.component;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.aldatra.hotel.component.listener.NetWorkListener;
import com.aldatra.hotel.receiver.ConnetionChangeReceiver;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.views.NewIndexListActivity;

import unnamed.FragmentServerTimeErrorListener;
import unnamed.FragmentServerTimeListener;

public class BaseFragment extends Fragment implements NetWorkListener {
	public ResideMenu resideMenu;
	private ConnetionChangeReceiver connectionReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connectionReceiver = new ConnetionChangeReceiver(this);
		// For any other host, resideMenu stays null, so subclasses must check it before use.
		if (getActivity() instanceof NewIndexListActivity) {
			resideMenu = ((NewIndexListActivity) getActivity()).getResideMenu();
		}
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is registered on the host activity, so getActivity() must be non-null both
		// here and in onDestroy.
		getActivity().registerReceiver(connectionReceiver, intentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
		syncServerTimeIfNeeded();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(connectionReceiver);
		super.onDestroy();
	}

	@Override
	public void networkConnected() {

	}

	@Override
	public void networkDisConnected() {

	}

	/**
	 * 请求服务器时间
	 */
	private void syncServerTimeIfNeeded() {
		if (DataAcquire.timeGap == 0) {
			requestServerTime();
		}
	}

	private void requestServerTime() {
		// The fragment-specific listeners receive this fragment instead of an activity.
		VolleyAquire.getServerTime(new FragmentServerTimeListener(this), new FragmentServerTimeErrorListener(this));
	}
}
