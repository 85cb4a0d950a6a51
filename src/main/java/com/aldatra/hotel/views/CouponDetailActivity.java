/*
 * Shows a coupon's usage rules passed in the "couponDescription" extra, with a back button that
 * closes the screen and a main button that opens the hotel index list and then closes this screen.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.utils.Constants;

/**
 * 优惠券详情
 * 
 */
public class CouponDetailActivity extends BaseActivity implements OnClickListener {
	private String couponDescription;
	private Button backButton;
	private Button mainButton;
	private String tag = "CouponDetailActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail);

		TextView t = (TextView) findViewById(R.id.frame_title);
		t.setText("使用细则");

		// A missing extra yields null, which setText shows as an empty field.
		couponDescription = getIntent().getStringExtra("couponDescription");

		TextView d = (TextView) findViewById(R.id.coupon_detail_form);
		d.setText(couponDescription);
		backButton = (Button) findViewById(R.id.closeButton);
		backButton.setEnabled(true);
		backButton.setVisibility(View.VISIBLE);
		mainButton = (Button) findViewById(R.id.mainButton);
		mainButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == mainButton.getId()) {

			Intent intent = new Intent(this, NewIndexListActivity.class);
			// Marks the index list's start as coming from NewIndexFragment, using its simple class
			// name as the value.
			intent.putExtra(Constants.TO_MAINACTIVITY_FROM, NewIndexFragment.class.getSimpleName());
			startActivity(intent);
			// Closes this screen after starting the index list so it is not left on the back
			// stack.
			pressBack();

		}else if (v.getId() == backButton.getId()) {
			pressBack();
		}
	}
}
