/*
 * Shows an app-recommendation web page inside the side-menu frame. The title comes from a string
 * resource, the menu button opens the side menu from the left, and the plain WebView runs with
 * JavaScript and DOM storage enabled. No WebViewClient is set, so link taps are left to the
 * WebView's default handling rather than a custom client.
 */
package com.aldatra.hotel.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.utils.SessionManager;

/**
 * 应用推荐
 */
public class AppWebViewFragment extends BaseFragment implements OnClickListener {

	public static final String TAG = AppWebViewFragment.class.getSimpleName();
	/**
	 * Fixed per-class URI, built from the scheme "settings" and this fragment's authority name.
	 */
	public static final Uri URI = new Uri.Builder().scheme("settings").authority("appWebViewFragment").build();
	private Button menuButton;
	private View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Shares the apps_webview layout with the advertisement fragment; only the title and the
		// page differ.
		rootView = inflater.inflate(R.layout.apps_webview, null);
		TextView t = (TextView) rootView.findViewById(R.id.frame_title);
		t.setText(SessionManager.getString(R.string.my_apps));
		menuButton = (Button) rootView.findViewById(R.id.menuButton);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(this);
		WebView myWebView = (WebView) rootView.findViewById(R.id.webview);
		myWebView.loadUrl("http://m.hotelapp.example/tj/android_applist.html");
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setSupportMultipleWindows(false);
		// DOM storage must be enabled for pages that use localStorage; without it those scripts
		// fail.
		myWebView.getSettings().setDomStorageEnabled(true);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// The menu button is the only view that has this listener attached.
		if (v.getId() == menuButton.getId()) {
			resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);	
		}
	}
}
