/*
 * After a room booking, lists the user's unused coupons so one can be applied to the order, or
 * lets the user skip. Hotel phone and order id arrive as intent extras; choosing a coupon goes
 * through CouponBookItemClickListener, and useCoupon sends the access token, coupon id and order
 * id to DataAcquire.useCoupon with UseCouponResponseHandler. Every exit goes through
 * jumpToSuccess, which opens the booking success screen and finishes this one; hardware back is
 * ignored.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.CouponBookListViewAdapter;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.SessionManager;

import java.util.HashMap;
import java.util.List;

import unnamed.CouponBookItemClickListener;
import unnamed.UseCouponResponseHandler;

/**
 * 订房后跳转,显示优惠券
 * 
 */

public class CouponBookActivity extends BaseActivity implements OnClickListener {
	private ListView couponListView;
	private List<Coupon> coupons;
	private CouponBookListViewAdapter couponAdapter;
	private String hotelPhone;
	/**
	 * Defaults to 0 when the launching intent has no "orderId" extra.
	 */
	private int orderId;
	private String tag = "CouponBookActivity";
	private Button skipButton;

	/**
	 * The static accessors and forwarders below let the item click listener and response handler
	 * reach this activity's private state and methods.
	 */
	public static CouponBookListViewAdapter getCouponAdapter(CouponBookActivity couponBookActivity) {
		return couponBookActivity.couponAdapter;
	}

	public static String getTag(CouponBookActivity couponBookActivity) {
		return couponBookActivity.tag;
	}

	public static int getOrderId(CouponBookActivity couponBookActivity) {
		return couponBookActivity.orderId;
	}

	public static void jumpToSuccessFor(CouponBookActivity couponBookActivity, String hotelPhone) {
		couponBookActivity.jumpToSuccess(hotelPhone);
	}

	/**
	 * The order id is passed as a String here, while the field itself is an int.
	 */
	public static void useCouponFor(CouponBookActivity couponBookActivity, String couponId, String orderId) {
		couponBookActivity.useCoupon(couponId, orderId);
	}

	public static String getHotelPhone(CouponBookActivity couponBookActivity) {
		return couponBookActivity.hotelPhone;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_coupon_book);

		TextView t = (TextView) findViewById(R.id.frame_title);
		t.setText(SessionManager.getString(R.string.coupon_book_coupon));

		hotelPhone = getIntent().getStringExtra("hotelPhone");
		orderId = getIntent().getIntExtra("orderId", 0);
		// Loaded once at creation; the adapter shows this snapshot and does not reload it.
		coupons = SessionManager.queryUnUsedCoupons();
		couponListView = (ListView) findViewById(R.id.couponListView);

		couponAdapter = new CouponBookListViewAdapter(this, coupons);
		couponListView.setAdapter(couponAdapter);
		couponListView.setOnItemClickListener(new CouponBookItemClickListener(this));

		skipButton = (Button) findViewById(R.id.closeButton);
		skipButton.setText("跳过");
		skipButton.setOnClickListener(this);
		skipButton.setVisibility(View.VISIBLE);
	}
	
	private void useCoupon(final String couponId, String orderId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", SessionManager.getUserAccessToken());
		params.put("code_id", couponId);
		params.put("order_id", orderId);
		// The coupon id is handed to the response handler alongside this activity, so the reply
		// can be matched to the coupon that was sent.
		DataAcquire.useCoupon(params, new UseCouponResponseHandler(this, couponId));
	}
	
	private void jumpToSuccess(String phone) {
		Intent intent = new Intent(this, HotelBookSuccessActivity.class);
		// The flag is set to true on every path through here, including the skip button.
		intent.putExtra("IS_USED_COUPON_BOOK", true);
		intent.putExtra("hotelPhone", phone);
		startActivity(intent);
		ActivityUtils.finishActivity(this);
	}

	/**
	 * Left empty so hardware back cannot leave the flow before a coupon is used or skipped.
	 */
	@Override
	public void onBackPressed() {
		// preventManul back.
	}

	/**
	 * Programmatic back finishes through ActivityUtils instead of the base class behavior.
	 */
	@Override
	public void pressBack() {
		ActivityUtils.finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == skipButton.getId()) {
			jumpToSuccess(hotelPhone);
		}
	}
}
