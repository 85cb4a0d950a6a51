/*
 * Shows the advertisement web page in a progress-bar web view inside the side-menu frame, with a
 * visible menu button that slides the side menu open from the left.
 */
package com.aldatra.hotel.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.component.webView.DFBWebViewClient;
import com.aldatra.hotel.component.webView.ProgressWebView;

/**
 * 广告页面
 */
public class ActiviesWebViewFragment extends BaseFragment implements
		OnClickListener {

	public static final String TAG = ActiviesWebViewFragment.class
			.getSimpleName();
	public static final Uri URI = new Uri.Builder().scheme("settings")
			.authority("activiesWebViewFragment").build();
	private Button menuButton;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so the layout's root layout params are not applied against
		// the container.
		rootView = inflater.inflate(R.layout.apps_webview, null);

		menuButton = (Button) rootView.findViewById(R.id.menuButton);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(this);
		// The page request starts before the JavaScript and window settings below are set, and the
		// custom WebViewClient is attached last.
		ProgressWebView myWebView = (ProgressWebView) rootView.findViewById(R.id.webview);
		myWebView.loadUrl("http://m.hotelapp-cn.example/ad/index.html");
		myWebView.getSettings().setJavaScriptEnabled(true);
		// With multiple-window support off, links that ask for a new window load in this same
		// view.
		myWebView.getSettings().setSupportMultipleWindows(false);
		myWebView.setWebViewClient(new DFBWebViewClient());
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
			// Only the menu button is registered with this listener, so this check always matches
			// in practice.
			if (v.getId() == menuButton.getId()) {
			resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
		}
	}
}
