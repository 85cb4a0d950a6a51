// Stand-in for Umeng social's WeChat callback screen (an outside SDK that can't be had here): the
// real one receives WeChat's share/login replies; this one is a plain Activity that closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
