/*
 * Lets the user pick a payment method and returns its code to the caller. The starting choice
 * comes from the intent extra intent_pay_way, defaulting to 3, and updateChecks ticks the matching
 * radio button: 3 is Alipay, 2 is WeChat, and any other value ticks the third option. Every click
 * that reaches onClick, whichever branch matches, sends the current payWay back as RESULT_OK and
 * finishes.
 */
package com.aldatra.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;

public class OrderPayWayActivity extends TitleBarActivity {

	/**
	 * Holds 3 or 2 after a click; the third option has no code of its own and keeps whatever value
	 * was there.
	 */
	private int payWay = 3;

	private RelativeLayout wxpayLayout;
	private RelativeLayout alipayLayout;
	private RelativeLayout upmpLayout;
	
	private RadioButton alipayRadio;
	private RadioButton wxpayRadio;
	private RadioButton upmpRadio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonMode(MODE_BACK);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("支付方式");
		payWay = getIntent().getIntExtra("intent_pay_way", payWay);
		wxpayLayout = (RelativeLayout) findViewById(R.id.wxpay_layout);
		wxpayRadio = (RadioButton) findViewById(R.id.wxpay_radioBtn);
		wxpayLayout.setOnClickListener(this);
		wxpayRadio.setOnClickListener(this);
		alipayLayout = (RelativeLayout) findViewById(R.id.alipay_layout);
		alipayRadio = (RadioButton) findViewById(R.id.alipay_radioBtn);
		alipayLayout.setOnClickListener(this);
		alipayRadio.setOnClickListener(this);
		upmpLayout = (RelativeLayout) findViewById(R.id.upmp_layout);
		upmpRadio = (RadioButton) findViewById(R.id.upmp_radioBtn);

		updateChecks();
	}

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		return View.inflate(activity, R.layout.activity_order_payway, null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A tap on either the row or its radio button counts as the same choice.
		if (v.getId() == alipayLayout.getId() || v.getId() == alipayRadio.getId()) {
			payWay = 3;
			updateChecks();
		} else if (v.getId() == wxpayLayout.getId() || v.getId() == wxpayRadio.getId()) {
			payWay = 2;
			updateChecks();
		} else if (v.getId() == upmpLayout.getId() || v.getId() == upmpRadio.getId()) {
			// Keeps payWay unchanged, so the caller gets back the previous code.
			updateChecks();
		}
		Intent intent = new Intent();
		intent.putExtra("intent_pay_way", payWay);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Keeps exactly one radio checked; any payWay other than 3 or 2 lands in the else branch.
	 */
	private void updateChecks() {
		if(payWay == 3) {//支付宝支付
			alipayRadio.setChecked(true);
			wxpayRadio.setChecked(false);
			upmpRadio.setChecked(false);
		} else if(payWay == 2) {//微信支付
			alipayRadio.setChecked(false);
			wxpayRadio.setChecked(true);
			upmpRadio.setChecked(false);
		} else {//upmp支付
			alipayRadio.setChecked(false);
			wxpayRadio.setChecked(false);
			upmpRadio.setChecked(true);
		}
	}

}
