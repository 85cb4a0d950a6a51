/*
 * Loads every requested URL inside the same WebView and returns true, so no other app handles it.
 */
package com.aldatra.hotel.component.webView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DFBWebViewClient extends WebViewClient{
	public DFBWebViewClient() {
		super();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
