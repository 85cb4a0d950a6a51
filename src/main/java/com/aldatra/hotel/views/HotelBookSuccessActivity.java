/*
 * Shows the booking-success screen for a hotel order whose details arrive as intent extras.
 * initViews reads those extras into fields, sets the title, and colors two ranges of the tip text
 * with text_org. It then attaches listeners for viewing the order, for complaints and for the
 * contact button, whose listener depends on the online-pay flag. The static getters expose the
 * stored hotel, room, price and order values to code outside the class. popUpServiceDialog starts
 * a phone call to a given number.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

import unnamed.ViewOrderClickListener;
import unnamed.ServiceClickListener;
import unnamed.ServiceDialogClickListener;
import unnamed.BookSuccessPayClickListener;

/**
 * 预定（下单）成功界面
 */
public class HotelBookSuccessActivity extends BaseActivity {

	private TextView titleView;
	private TextView messageView;
	/**
	 * These empty defaults are replaced in initViews; getStringExtra returns null when the extra
	 * is absent.
	 */
	private String hotelName = "";
	private String roomName = "";
	/**
	 * Read from KEY_ROOM_LAST_HOUR, or 0 when that extra is absent.
	 */
	private int lastHour;
	private String hotelPhone;
	// 客户是否使用优惠券下单
	private boolean usedCoupon;
	// 支付费用
	private int roomPrice;
	//后台返回的订单id
	private int orderId;
	//是否在线支付
	private int onlinePay;

	public static String getHotelPhone(HotelBookSuccessActivity hotelbooksuccessactivity) {
		return hotelbooksuccessactivity.hotelPhone;
	}

	public static String getHotelName(HotelBookSuccessActivity hotelbooksuccessactivity) {
		return hotelbooksuccessactivity.hotelName;
	}

	public static String getRoomName(HotelBookSuccessActivity hotelbooksuccessactivity) {
		return hotelbooksuccessactivity.roomName;
	}

	public static int getLastHour(HotelBookSuccessActivity hotelbooksuccessactivity) {
		return hotelbooksuccessactivity.lastHour;
	}

	public static int getRoomPrice(HotelBookSuccessActivity hotelbooksuccessactivity) {
		return hotelbooksuccessactivity.roomPrice;
	}

	public static int getOrderId(HotelBookSuccessActivity hotelbooksuccessactivity) {
		return hotelbooksuccessactivity.orderId;
	}

	private ToastUtils toastUtils = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_book_success_layout);
		toastUtils = new ToastUtils(this);
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		// Missing extras fall back to false for the coupon flag, 0 for the int values and null for
		// the strings.
		usedCoupon = intent.getBooleanExtra("IS_USED_COUPON_BOOK", false);
		hotelPhone = intent.getStringExtra("hotelPhone");
		roomPrice = intent.getIntExtra("roomPrice", 0);
		hotelName = intent.getStringExtra("KEY_HOTEL_NAME");
		roomName = intent.getStringExtra("KEY_ROOM_NAME");
		orderId = intent.getIntExtra("orderId", 0);
		lastHour = intent.getIntExtra("KEY_ROOM_LAST_HOUR", 0);
		onlinePay = intent.getIntExtra("KEY_ISONLINE_PAY", 0);
		
		titleView = (TextView) findViewById(R.id.top_title_tv);
		titleView.setText(SessionManager.getString(R.string.success_book_hotel));

		messageView = (TextView) findViewById(R.id.hotel_message);
		
		String message = getResources().getString(R.string.hotel_book_succ_tip);
		SpannableStringBuilder style = new SpannableStringBuilder(message);
		// The offsets index into hotel_book_succ_tip, so the first span colors the characters at
		// 37 and 38 and the second those from 45 to 48. Editing that string shifts what gets
		// colored, and an offset past its length makes setSpan throw.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_org)), 37, 39,Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置指定位置文字的颜色
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_org)), 45, 49,Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置指定位置文字的颜色
		messageView.setText(style);

		findViewById(R.id.hotel_order).setOnClickListener(new ViewOrderClickListener(this));

		findViewById(R.id.hotel_complaint).setOnClickListener(new ServiceClickListener(this));

		// An onlinePay of 0 gives the contact button the service dialog listener; any other value
		// gives it the pay listener.
		if (onlinePay == 0) {			
			findViewById(R.id.hotel_contact).setOnClickListener(new ServiceDialogClickListener(this));	
		} else {			
			findViewById(R.id.hotel_contact).setOnClickListener(new BookSuccessPayClickListener(this));
		}

		// Coupons are synced only when the order was placed with a coupon.
		if (usedCoupon) {
			SessionManager.synCoupons();
		}
	}

	public void popUpServiceDialog(String hotelPhone){
		// ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:"+hotelPhone));
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called, so back does not take its default path through this
		// method, and every other key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 8 is the only result acted on, and resultCode is not checked. It opens the
		// index list, tagged with this class name under TO_MAINACTIVITY_FROM, and then finishes
		// this screen.
		if (requestCode == 8) {
			Intent indexIntent = new Intent(this, NewIndexListActivity.class);
			indexIntent.putExtra(Constants.TO_MAINACTIVITY_FROM,HotelBookSuccessActivity.class.getSimpleName());
			startActivity(indexIntent);
			ActivityUtils.finishActivity(this);
		}
	}
}
