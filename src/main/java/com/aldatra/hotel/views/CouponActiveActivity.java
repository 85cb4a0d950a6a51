/*
 * Screen for redeeming a coupon activation code. Resuming shows the soft keyboard on the code
 * field and starts an analytics page, which onPause ends. Submitting an empty code shows a toast;
 * otherwise the access token and code go to DataAcquire.activeCode, and ActivationResponseHandler,
 * given this activity, handles the reply.
 */
package com.aldatra.hotel.views;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

import unnamed.ActivationResponseHandler;

/**
 * 用户兑换优惠券
 * 
 */
public class CouponActiveActivity extends BaseActivity implements OnClickListener {
	private String tag = CouponActiveActivity.class.getSimpleName();

	private EditText codeInput;
	private Button submitButton;
	private Button backButton;

	/**
	 * Static bridge that exposes the private log tag to other classes.
	 */
	public static String getTag(CouponActiveActivity couponActiveActivity) {
		return couponActiveActivity.tag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_active);
		TextView t = (TextView) findViewById(R.id.frame_title);
		t.setText("兑换优惠券");
		codeInput = (EditText) findViewById(R.id.code_input);
		submitButton = (Button) findViewById(R.id.code_submit);
		backButton = (Button) findViewById(R.id.closeButton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Focus and keyboard are requested on every resume, not only the first one.
		ActivityUtils.showSoftInput(codeInput);
		MobclickAgent.onPageStart(CouponActiveActivity.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(CouponActiveActivity.class.getSimpleName());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == backButton.getId()) {
			// The keyboard is closed before leaving so it does not stay up over the previous
			// screen.
			ActivityUtils.closeSoftInput(codeInput);
			pressBack();

		} else if (v.getId() == submitButton.getId()) {
			String code = codeInput.getText().toString();
			// isEmpty only rejects null or "", so a code of spaces is still sent.
			if (StringUtils.isEmpty(code)) {
				Toast.makeText(this, "请输入优惠券激活码", Toast.LENGTH_LONG).show();
			} else {
				// Request keys are access_token and active_code; the server reply is left to the
				// response handler.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("access_token", SessionManager.getUserAccessToken());
				params.put("active_code", code);

				DataAcquire.activeCode(params, new ActivationResponseHandler(this));
			}
		}
	}
}
