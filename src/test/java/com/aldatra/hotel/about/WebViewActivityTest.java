/*
 * Tests the in-app web screen. It opens the agreement from the about page and an advert page
 * through DialogHelper, then drives the shadow WebView's clients by hand. This covers the progress
 * bar, links kept in the same view, back-button history, the advert bar's back, forward and
 * refresh buttons, and the browser handoff.
 */
package com.aldatra.hotel.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.WebViewActivity;
import com.aldatra.hotel.views.webView.ProgressWebView;

import unnamed.DialogHelper;

/**
 * Web pages: the agreement from the about page, and an advert's page with its bar.
 */
public class WebViewActivityTest extends AboutPageTest {

	@Test
	public void agreementLoadsWithProgressAndBack() throws Exception {
		View about = openAbout().getWindow().getDecorView();
		click(about, "服务协议");
		// Clicking only records the start intent; the test then starts the screen from it.
		Intent opened = nextStarted();
		assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
		WebViewActivity page = start(WebViewActivity.class, opened);
		View root = page.getWindow().getDecorView();
		assertTrue(visibleText(root).contains("服务协议"));

		ProgressWebView web = page.findViewById(R.id.progressWebview);
		// The shadow WebView loads nothing, so the test fetches the recorded URL to check the
		// server serves the agreement.
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(server.baseUrl() + "page/agreement", url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户服务协议"));
		}

		// The progress bar is the WebView's first child.
		ProgressBar bar = (ProgressBar) web.getChildAt(0);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		// At 100 the bar hides. At 40 it showed with that progress, and at 10 it shows again.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());

		// a link in the page opens in the same view (the engine keeps each page in its history);
		// back returns to the agreement, then leaves the screen
		shadowOf(web).pushEntryToHistory(url);
		String link = server.baseUrl() + "page/coupon";
		// True means the link was kept inside this view rather than handed elsewhere.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 10);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(web).pushEntryToHistory(link);
		// The first back pops the link from history and keeps the screen; the second finishes it.
		page.onBackPressed();
		assertEquals(url, web.getUrl());
		assertFalse(page.isFinishing());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void advertPageBarGoesBackForwardRefreshesAndOpensBrowser() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		String url = server.baseUrl() + "page/hongbao";
		DialogHelper.openWebPage(host, "分享红包", url, true);
		WebViewActivity page = start(WebViewActivity.class, nextStarted());
		View root = page.getWindow().getDecorView();
		ProgressWebView web = page.findViewById(R.id.progressWebview);
		shadowOf(web).pushEntryToHistory(url);
		String link = server.baseUrl() + "page/coupon";
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		shadowOf(web).pushEntryToHistory(link);

		// The shadow history set up above lets back and forward move between the two URLs; refresh
		// counts one reload.
		click(root, "后退");
		assertEquals(url, web.getUrl());
		click(root, "前进");
		assertEquals(link, web.getUrl());
		click(root, "刷新");
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// the title bar's globe opens the advert in the browser
		page.findViewById(R.id.imbtn_right).performClick();
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(url, browser.getDataString());
		// back closes the advert, though its page could go back
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}
}
