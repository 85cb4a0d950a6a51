/*
 * Shows a web page given by the "url" extra under an optional "title" extra. In normal mode, the
 * title-bar back button and the back key step back through the page history and close the screen
 * at the start. With the "isAd" extra, a bottom bar adds back, refresh and forward buttons, a
 * globe button opens the page in an outside app, and the back key always closes the screen.
 */
package com.aldatra.hotel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.views.webView.ProgressWebView;

import com.aldatra.hotel.component.webView.DFBWebViewClient;

public class WebViewActivity extends TitleBarActivity implements View.OnClickListener {
	private ProgressWebView progressWebView;
	private String pageUrl;
	private boolean isAdPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All three inputs come from the starting Intent; isAd defaults to false.
		String title = getIntent().getStringExtra("title");
		pageUrl = getIntent().getStringExtra("url");
		isAdPage = getIntent().getBooleanExtra("isAd", false);

		// leftButton, rightButton and titleView come from TitleBarActivity and are inherited here.
		leftButton.setVisibility(View.VISIBLE);

		if (isAdPage) {
			findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
			// onClick tells the buttons apart by view id, so the bottom-bar ids leftButton,
			// refreshButton and rightButton each have their own case, separate from the title-bar
			// buttons.
			findViewById(R.id.leftButton).setOnClickListener(this);
			findViewById(R.id.refreshButton).setOnClickListener(this);
			findViewById(R.id.rightButton).setOnClickListener(this);

			leftButton.setImageResource(R.drawable.b_button_close_yellow);
			rightButton.setImageResource(R.drawable.b_button_earth);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		} else {
			leftButton.setImageResource(R.drawable.menu_back_selector);
		}
		// The left button is wired in both modes; in ad mode its icon is a close mark and
		// onBackPressed closes the screen.
		leftButton.setOnClickListener(this);

		titleView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		progressWebView = (ProgressWebView) findViewById(R.id.progressWebview);
		// JavaScript and DOM storage are turned on for pages that need them; new-window requests
		// are not supported as separate windows.
		progressWebView.getSettings().setJavaScriptEnabled(true);
		progressWebView.getSettings().setSupportMultipleWindows(false);
		progressWebView.getSettings().setDomStorageEnabled(true);
		progressWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		progressWebView.setWebViewClient(new DFBWebViewClient());
		// With no URL, the view stays blank.
		if (!TextUtils.isEmpty(pageUrl)) {
			progressWebView.loadUrl(pageUrl);
		}
	}

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		return LayoutInflater.from(activity).inflate(R.layout.activity_webview_middleview, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imbtn_left:
			onBackPressed();
			break;
		// Opens the URL the screen was started with, not the page currently shown, through an
		// ACTION_VIEW intent.
		case R.id.imbtn_right: {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(pageUrl);
			intent.setData(content_url);
			startActivity(intent);
		}
			break;

		// The bottom-bar back button only moves within the history; on the first page it does
		// nothing.
		case R.id.leftButton: {
			if (progressWebView != null && progressWebView.canGoBack()) {
				progressWebView.goBack();
			}
		}
			break;

		case R.id.refreshButton: {
			if (progressWebView != null) {
				progressWebView.reload();
			}
		}
			break;

		case R.id.rightButton: {
			if (progressWebView != null && progressWebView.canGoForward()) {
				progressWebView.goForward();
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// In ad mode, the history is skipped and the back key closes the screen.
		if (progressWebView != null && progressWebView.canGoBack() && !isAdPage) {
			progressWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroying the WebView here releases it along with the activity.
		if (progressWebView != null) {
			progressWebView.destroy();
		}
	}

}
