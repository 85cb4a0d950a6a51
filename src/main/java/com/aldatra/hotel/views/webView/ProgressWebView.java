/*
 * A WebView that draws a thin horizontal progress bar along the top of its visible area while a
 * page loads. The bar is a child view placed by absolute coordinates, moved to the scroll offset
 * on every scroll, and driven by the WebChromeClient installed in the constructor.
 */
package com.aldatra.hotel.views.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.aldatra.hotel.R;

import unnamed.DensityUtil;

/**
 * 显示网页进度的自定义WebView
 *
 */
public class ProgressWebView extends WebView {
    private static final String TAG = ProgressWebView.class.getSimpleName();

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建进度条
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 3 dp high, placed at 0,0 in the web view's absolute layout.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 3), 0, 0));
        // 设置进度条样式
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable));
        // 将进度条添加到页面上显示
        addView(progressBar);

        // 加载进度条
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 显示网页后，移动页面要保持进度条的位置在页面上方
        LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        // Moving the bar to the scroll offsets keeps it at the top left of the visible area
        // instead of letting it scroll away with the content.
        params.x = l;
        params.y = t;
        progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Installed in the constructor; calling setWebChromeClient again replaces it, and the bar then
     * stops updating.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 loading is finished, so the bar is hidden; any lower value shows it again for
            // the next load and updates its fill.
            if(newProgress == 100)
                progressBar.setVisibility(GONE);
            else {
                if(progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                // 更新进度
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
