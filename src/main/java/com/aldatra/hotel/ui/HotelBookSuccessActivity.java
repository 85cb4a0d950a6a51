/*
 * Shows the booking confirmation screen after an order is placed. onCreate first reads the order
 * from the intent into fields, then sets up the title bar, builds two tip texts with bold spans,
 * and requests red-envelope data for the order. The static accessors let code holding this
 * activity, such as the callback handed this instance, read and write redEnvelope and reach the
 * envelope image view. Clicks close the screen, call the hotel, open the order detail, show a taxi
 * dialog or open the red envelope.
 */
package com.aldatra.hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.models.MakeOrderResult;
import com.aldatra.hotel.models.RedEnvelope;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang.StringUtils;

import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.net.DataAcquire;
import unnamed.RedEnvelopeCallback;
import unnamed.DialogHelper;

public class HotelBookSuccessActivity extends TitleBarActivity {
	private MakeOrderResult orderResult;
	private RedEnvelope redEnvelope;
	private TextView bookingTipView;
	private TextView smsTipView;
	/**
	 * Hidden in onCreate and exposed through getRedEnvelopeView; this class itself never makes it
	 * visible, so showing it is left to outside code.
	 */
	private ImageView redEnvelopeView;
	// 详情跳转参数
	private String hotelName;
	private String hotelAddress;
	private String hotelPhone;
	private String hotelSubTel; // 分机号
	private int orderId;
	private String hotelLatlng;
	private String roomName;
	private int lastHour;
	private String comeTime;
	private String contactPhone;

	// 供回调类访问的静态方法
	public static RedEnvelope getRedEnvelope(HotelBookSuccessActivity owner) {
		return owner.redEnvelope;
	}

	public static RedEnvelope setRedEnvelope(HotelBookSuccessActivity owner, RedEnvelope envelope) {
		owner.redEnvelope = envelope;
		return envelope;
	}

	public static ImageView getRedEnvelopeView(HotelBookSuccessActivity owner) {
		return owner.redEnvelopeView;
	}

	public static Activity getActivity(HotelBookSuccessActivity owner) {
		return owner.activity;
	}

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		return View.inflate(activity, R.layout.activity_makeorder_success, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the tips below are built, because they read hotelName, roomName,
		// lastHour, comeTime and contactPhone, which are set here.
		readOrderFromIntent();

		titleView.setVisibility(View.VISIBLE);
		titleView.setText("预订成功");

		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText("关闭");
		rightTextView.setTextColor(getResources().getColor(R.color.color_f2d561));
		rightTextView.setOnClickListener(this);

		bookingTipView = (TextView) findViewById(R.id.hotel_reservation_tv_tip);
		smsTipView = (TextView) findViewById(R.id.hotel_reservation_tv_tip2);
		redEnvelopeView = (ImageView) findViewById(R.id.iv_qhbao);
		redEnvelopeView.setVisibility(View.GONE);
		redEnvelopeView.setOnClickListener(this);

		findViewById(R.id.book_success_view_btn).setOnClickListener(this);
		findViewById(R.id.book_success_connect_btn).setOnClickListener(this);
		findViewById(R.id.btn_dache).setOnClickListener(this);

		// 显示预订成功 短信提示等
		showBookingTip(hotelName, roomName + "/" + lastHour + "小时",
				comeTime + "前");
		showSmsTip(contactPhone);
		// 获取红包信息
		fetchRedEnvelope();
	}

	private void fetchRedEnvelope() {
		String accessToken = SessionManager.getUserAccessToken();
		// Without a logged-in token no request is made, so redEnvelope stays null and tapping the
		// envelope does nothing.
		if(accessToken != null){
			showLoadingDialog();
			// The order id is sent as a string, and the callback receives this activity.
			DataAcquire.getRedEnvelope(accessToken, String.valueOf(orderId), new RedEnvelopeCallback(this));
		}
	}

	/**
	 * 读取 订单详情信息
	 */
	private void readOrderFromIntent() {
		Intent intent = getIntent();
		orderResult = (MakeOrderResult) intent
				.getSerializableExtra("intent_hotel_make_order_result");
		// With no extra, every field below keeps its default: strings stay null, and orderId and
		// lastHour stay 0.
		if (orderResult != null) {
			comeTime = orderResult.come_time;
			contactPhone = orderResult.contact_phone;
			orderId = orderResult.order_id;
			MakeOrderResult.Hotel hotel = orderResult.hotel;
			if (hotel != null) {
				hotelAddress = hotel.address;
				hotelName = hotel.name;
				hotelLatlng = hotel.latlng;
				hotelPhone = hotel.phone_number;
				hotelSubTel = hotel.sub_tel;
				MakeOrderResult.Room room = hotel.room;
				if (room != null) {
					roomName = room.room_name;
					lastHour = room.last_hour;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles every click first, then the cases below run.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_right:
			finish();
			break;

		case R.id.book_success_connect_btn:
			callHotel(hotelPhone);
			break;

		case R.id.book_success_view_btn:
			MobclickAgent.onEvent(activity,
					"BookingSuccess_OrderView_clk");

			Intent intent = new Intent(activity, OrderDetailActivity.class);
			intent.putExtra("intent_order_id", orderId);
			activity.startActivity(intent);
			// The success screen finishes after opening the order detail, so going back from the
			// detail does not return here.
			finish();
			break;

		case R.id.btn_dache:
			MobclickAgent.onEvent(activity,
					"BookingSuccess_TaxiTake_clk");

			// Passes the app name, the user's saved latlng and address, and the hotel address and
			// name; the screen finishes right after the dialog is requested.
			DialogHelper.show(this,
					getString(R.string.app_name), SessionManager.getUserNowLatlng(),
					UILApplication.myAddress, hotelAddress, hotelName);
			finish();
			break;

		case R.id.iv_qhbao:
			// Only an envelope whose status is exactly Y opens the dialog; a null envelope or any
			// other status ignores the tap.
			if (redEnvelope != null && "Y".equals(redEnvelope.status)) {
				DialogHelper.showRedEnvelope(activity, redEnvelope);
			}
			break;

		default:
			break;
		}
	}

	private void showBookingTip(String hotelName, String roomName,
			String willEndTime) {
		// Null becomes the text null, so the span lengths below can be computed and match what is
		// printed.
		hotelName = String.valueOf(hotelName);
		String tip = "您已成功预订 " + hotelName + " 的钟点房（" + roomName + "）。"
				+ "酒店将为您保留客房至约定的时间（" + willEndTime + "），请您及时办理入住";
		SpannableString sb = new SpannableString(tip);
		final int blueColor = Color.parseColor("#3488F6");
		// Span bounds are counted from the literal prefixes, so any wording change in the tip must
		// be mirrored in these lengths. Example: the prefix is 7 chars, so a 4-char hotel name is
		// bold over chars 7 to 11. A null hotelName is counted as the "null" the text prints.
		sb.setSpan(new StyleSpan(Typeface.BOLD), "您已成功预订 ".length(), "您已成功预订 "
				.length() + hotelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		sb.setSpan(new StyleSpan(Typeface.BOLD), "您已成功预订 ".length()
				+ hotelName.length() + " 的钟点房（".length(),
				"您已成功预订 ".length() + hotelName.length()
						+ " 的钟点房（".length() + roomName.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		sb.setSpan(
				new StyleSpan(Typeface.BOLD),
				"您已成功预订 ".length()
						+ hotelName.length()
						+ " 的钟点房（".length()
						+ roomName.length()
						+ "）。酒店将为您保留客房至约定的时间（".length(),
				"您已成功预订 ".length() + hotelName.length()
						+ " 的钟点房（".length() + roomName.length()
						+ "）。酒店将为您保留客房至约定的时间（".length()
						+ willEndTime.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		bookingTipView.setText(sb);
	}

	private void showSmsTip(String phone) {
		// Masks only 11-character numbers, keeping the first 3 and last 4: 12345678901 becomes
		// 123****8901. Any other length is shown unchanged.
		if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
			StringBuffer sb = new StringBuffer();
			sb.append(phone.substring(0, 3));
			sb.append("****");
			sb.append(phone.substring(7, 11));
			phone = sb.toString();
		}
		String tip = "本次预订的确认短信已发送至 " + phone + "，请注意查收；办理入住时，请您向酒店前台出示短信中的验证码。";
		final int blueColor = Color.parseColor("#3488F6");
		SpannableString sb = new SpannableString(tip);
		// The bold span covers the number exactly as shown, masked or not, because its length is
		// taken after masking.
		sb.setSpan(new StyleSpan(Typeface.BOLD),
				"本次预订的确认短信已发送至 ".length(), "本次预订的确认短信已发送至 ".length()
						+ phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		smsTipView.setText(sb);
	}

	// 拨打酒店电话
	public void callHotel(String phone) {
		// Shows a confirmation prompt with the given number; hotelPhone stays null if the order
		// carried no hotel.
		DialogHelper.showCallDialog(
				activity, null,
				"确定拨打酒店电话:", phone);
	}
}
