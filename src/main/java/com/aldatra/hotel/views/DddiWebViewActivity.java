/*
 * Shows a web page in the app for a trip from the user's current position to a destination given
 * in the launching intent. onCreate first builds the page address from the intent extras and from
 * the app-wide user location and address. It then wires the views and loads that address into a
 * WebView with JavaScript and DOM storage turned on. The back key steps through the WebView
 * history before it leaves the screen.
 */
package com.aldatra.hotel.views;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.webView.DFBWebViewClient;
import com.aldatra.hotel.utils.MapUtils;

import unnamed.WebViewBackClickListener;

public class DddiWebViewActivity extends BaseActivity {
	private String url;
	private TextView titleView;
	private WebView webView;
	private Button actionButton;
    /**
     * Read from the intent extras in buildUrl; toAddress and toShop become query values in the
     * built address.
     */
    private String toAddress,toShop,hotelLatLng;
    
	private static final String logTag = DddiWebViewActivity.class.getSimpleName();

	/**
	 * Lets code outside the class, which gets this activity as a parameter, reach the private
	 * WebView.
	 */
	public static WebView getWebView(DddiWebViewActivity activity) {
		return activity.webView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// buildUrl must run before initViews, because initViews loads url and would otherwise load
		// null.
		buildUrl();
		initViews();
	}
	
	private void buildUrl(){
		toAddress = getIntent().getStringExtra("TO_ADDRESS");
		toShop = getIntent().getStringExtra("TO_SHOP");
		hotelLatLng = getIntent().getStringExtra("HOTEL_LATLNG");
		// The user position is split on a comma, so latlng[0] is used as latitude and latlng[1] as
		// longitude; without a located position both are left empty.
		String[] latlng = (MapUtils.covertToLatlng(UILApplication.userGeoPoint) + ",").split(",", -1);
		// Each value goes through Uri.encode so that spaces, commas or ampersands in an address
		// stay inside their own query parameter.
		url = "https://pay.xiaojukeji.com/api/v2/webapp?maptype=baidu&fromlat="+Uri.encode(latlng[0])+"&fromlng="+Uri.encode(latlng[1])+
		"&fromaddr="+Uri.encode(UILApplication.myAddress)+"&toaddr="+Uri.encode(toAddress)+"&toshop="+Uri.encode(toShop)+"&channel=1250\n";
		Log.e(logTag, url);
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.top_title_tv);
		webView = (WebView) findViewById(R.id.web_view);
		actionButton = (Button)findViewById(R.id.top_right_btn);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new WebViewBackClickListener(this));

		WebSettings setting = webView.getSettings();
		// JavaScript and DOM storage are set before loadUrl so the page's scripts can run from the
		// first load.
		setting.setJavaScriptEnabled(true);
		setting.setDomStorageEnabled(true);
		webView.setWebViewClient(new DFBWebViewClient());
		webView.loadUrl(url);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first moves to the previous page in the WebView history; only when there is none
		// does the key fall through to the superclass handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&&webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
