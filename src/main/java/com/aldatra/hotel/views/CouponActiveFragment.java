/*
 * Coupon-code redemption inside the side-menu frame, using the same coupon_active layout as the
 * standalone activity. The submit button is handled by ActivateCodeClickListener, which receives
 * this fragment and can read the code field through getCodeInput; this class itself only handles
 * the menu button. Analytics page tracking is bracketed by onResume and onPause under the class
 * tag.
 */
package com.aldatra.hotel.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivateCodeClickListener;

/**
 * 用户兑换优惠券
 *
 */
public class CouponActiveFragment extends BaseFragment implements OnClickListener {
	public static final String TAG = CouponActiveFragment.class.getSimpleName();
	public static final Uri URI = new Uri.Builder().scheme("settings").authority("couponActiveFragment").build();
	private EditText codeInput;
	private Button submitButton;
	private Button backButton;

	/**
	 * Static bridge so the submit listener can read the text field.
	 */
	public static EditText getCodeInput(CouponActiveFragment couponActiveFragment) {
		return couponActiveFragment.codeInput;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.coupon_active, null);
		TextView t = (TextView) rootView.findViewById(R.id.frame_title);
		t.setText("兑换优惠券");
		codeInput = (EditText) rootView.findViewById(R.id.code_input);
		submitButton = (Button) rootView.findViewById(R.id.code_submit);
		submitButton.setOnClickListener(new ActivateCodeClickListener(this));
		// In this layout the back role is played by the menu button, which opens the side menu
		// rather than going back.
		backButton = (Button) rootView.findViewById(R.id.menuButton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		return rootView;
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onClick(View v) {
		// The keyboard is closed both before and after the side menu opens.
		if (v.getId() == backButton.getId()) {
			ActivityUtils.closeSoftInput(codeInput);

			resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
			ActivityUtils.closeSoftInput(codeInput);
		}
	}
}
