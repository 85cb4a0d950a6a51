/*
 * A WebView with a 5 px horizontal progress bar laid over its top edge. The constructor creates
 * the bar and installs ProgressChromeClient to drive it.
 */
package com.aldatra.hotel.component.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	
    private final static String TAG = ProgressWebView.class.getSimpleName();
    ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView lays out children as an AbsoluteLayout, so these x and y values place the bar at
        // 0,0.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT,5, 0, 0));
        addView(progressBar);
        setWebChromeClient(new ProgressChromeClient(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // keep the progress bar pinned to the visible top edge
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // The cast holds because the constructor gave the bar AbsoluteLayout params. Here l and t
        // are the new scroll offsets.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
