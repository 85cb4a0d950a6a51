package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.aldatra.hotel.views.DddiWebViewActivity;

/**
 * The taxi page's top button goes back a page in the web view, and leaves the screen from its first
 * page.
 */
public class WebViewBackClickListener implements View.OnClickListener {
	final DddiWebViewActivity activity;

	public WebViewBackClickListener(DddiWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WebView webView = DddiWebViewActivity.getWebView(activity);
		// Back moves through the web view's history first. Once there is no history left, the
		// screen closes.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			activity.finish();
		}
	}
}
