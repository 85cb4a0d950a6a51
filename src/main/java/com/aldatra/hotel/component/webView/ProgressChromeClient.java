/*
 * Mirrors page-load progress onto the ProgressWebView's bar by reading its package-private field
 * directly.
 */
package com.aldatra.hotel.component.webView;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {
	final ProgressWebView webView;
	public ProgressChromeClient(ProgressWebView webView) {
		super();
		this.webView = webView;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden, and any lower value shows it again, so the next load makes it
		// reappear.
		if(newProgress == 100){
			webView.progressBar.setVisibility(View.GONE);
		}
		else{
			if(webView.progressBar.getVisibility() == View.GONE){
				webView.progressBar.setVisibility(View.VISIBLE);
			}
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
