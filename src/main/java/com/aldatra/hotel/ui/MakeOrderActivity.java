/*
 * Confirms a booking for a room sold by the hour, or pays for an order that already exists. Intent
 * extras are read first into the display fields and the shared bookParameter; initViews then fills
 * the form, or locks it for an existing order. The user picks an arrival time from half-hour slots
 * built by generateTimeSlots and may pick a coupon. submitOrder then checks the form and either
 * confirms pay-at-hotel, books at once or opens the payment chooser. The DataAcquire calls and the
 * listener objects get this instance and reach its private state through the static accessors;
 * canExit blocks the back key while a request or payment is running.
 */
package com.aldatra.hotel.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.models.BookParameter;
import com.aldatra.hotel.models.MakeOrderResult;
import com.aldatra.hotel.models.OrderDetail;
import com.aldatra.hotel.models.PayItem;
import com.aldatra.hotel.models.Room;
import com.aldatra.hotel.views.wheel.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import com.aldatra.hotel.net.DataAcquire;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import com.aldatra.hotel.utils.DFBLog;
import unnamed.PayItemAdapter;
import unnamed.RoundDialog;
import com.aldatra.hotel.utils.SessionManager;
import unnamed.TimeWheelAdapter;
import com.aldatra.hotel.utils.ToastUtils;
import unnamed.MakeOrderHandler;
import unnamed.PayAtHotelConfirmListener;
import unnamed.MakeOrderCallback;
import unnamed.QueryCouponsCallback;
import unnamed.ApplyCouponCallback;
import unnamed.ConfirmPayCallback;
import unnamed.ArriveTimeConfirmListener;
import unnamed.PayWayItemClickListener;
import unnamed.PayDialogCloseListener;

public class MakeOrderActivity extends TitleBarActivity {

	/**
	 * Passed to PayWayItemClickListener: payOnLine is used when an order already exists (orderId >
	 * 0), bookAtOnce when a new order must be created first.
	 */
	public static enum PayMode {
		payOnLine, bookAtOnce
	}

	private static final int REQUEST_CODE = 100;
	private TextView hotelNameTv;
	private TextView dateTv;
	private TextView roomNameTv;
	private TextView bedTypeTv;
	private TextView priceTv;
	private TextView lastHourTv;
	private EditText contactPhoneEt;
	private EditText contactNameEt;
	private View arriveTimeLayout;
	private TextView arriveTimeTv;
	private TextView couponTv;
	private View couponLayout;
	private View paywayLayout;
	private TextView paywayTypeTv;
	private Button confirmBtn;
	private ImageView paywayIconIv;
	private TextView paywayArrowTv;
	private AlertDialog timeDialog;
	private Room room;
	private OrderDetail orderDetail;
	private String hotelName;
	private String roomName;
	private String bedType;
	int roomPrice;
	int hours;
	private boolean fromHotelDetail;
	private int startHour;
	private int endHour;
	private String userToken;
	private BookParameter bookParameter = new BookParameter();
	/**
	 * Zero means no order exists yet; submitOrder uses this to choose between paying an existing
	 * order and validating a new one.
	 */
	private int orderId = 0;
	/**
	 * Starts at 1 to match getDefaultArriveTime, which picks the second slot when there are at
	 * least two.
	 */
	private int selectedTimeIndex = 1;
	private static final int PAY_REQUEST_CODE = 8;
	/**
	 * While false, onBackPressed ignores the back key; it is cleared before network calls and set
	 * again when a payment fails or is cancelled.
	 */
	private boolean canExit = true;
	private Handler handler = new MakeOrderHandler(this);
	private String payTradeNo;
	private String orderNo;
	String currentTime;
	private ArrayList<String> timeSlots;
	private TextView couponValueTv;
	private TextView afterCouponValueTv;
	/** The screen as a Context, for dialogs and toasts. */
	private final Activity context = this;
	/** The order made here, kept while its payment runs. */
	private MakeOrderResult orderResult;

	/**
	 * Shared by every instance and filled once, when the class loads; the first PayItem arguments
	 * (3 and 2) are the same codes that onActivityResult maps to Alipay and WeChat in
	 * bookParameter.pay_way.
	 */
	public static ArrayList<PayItem> payItems = new ArrayList<PayItem>();

	static {
		payItems.add(new PayItem(3, "支付宝", R.mipmap.ic_alipay));
		payItems.add(new PayItem(2, "微信支付", R.mipmap.ic_wechat_pay));
	}

	// 供回调类访问的静态方法
	public static void submitBookingFor(MakeOrderActivity owner) {
		owner.submitBooking(owner.bookParameter);
	}

	/**
	 * Forwards a created order to onOrderCreated, which may set the order-changed flag and then
	 * opens the success page.
	 */
	public static void orderCreatedFor(MakeOrderActivity owner, MakeOrderResult result) {
		owner.onOrderCreated(result);
	}

	public static void lockInputsFor(MakeOrderActivity owner) {
		owner.lockInputs();
	}

	public static BookParameter getBookParameter(MakeOrderActivity owner) {
		return owner.bookParameter;
	}

	public static Room getRoom(MakeOrderActivity owner) {
		return owner.room;
	}

	public static int getRoomPrice(MakeOrderActivity owner) {
		return owner.roomPrice;
	}

	public static OrderDetail getOrderDetail(MakeOrderActivity owner) {
		return owner.orderDetail;
	}

	public static int getOrderId(MakeOrderActivity owner) {
		return owner.orderId;
	}

	/**
	 * Setting a positive id turns later confirm-button taps into the pay-existing-order path in
	 * submitOrder.
	 */
	public static void setOrderId(MakeOrderActivity owner, int orderId) {
		owner.orderId = orderId;
	}

	public static void setPayTradeNo(MakeOrderActivity owner, String payTradeNo) {
		owner.payTradeNo = payTradeNo;
	}

	/**
	 * Reopens or blocks the back key from outside; see onBackPressed.
	 */
	public static void setCanExit(MakeOrderActivity owner, boolean canExit) {
		owner.canExit = canExit;
	}

	public static MakeOrderResult getOrderResult(MakeOrderActivity owner) {
		return owner.orderResult;
	}

	public static void setOrderResult(MakeOrderActivity owner, MakeOrderResult result) {
		owner.orderResult = result;
	}

	public static TextView getArriveTimeView(MakeOrderActivity owner) {
		return owner.arriveTimeTv;
	}

	public static TextView getCouponView(MakeOrderActivity owner) {
		return owner.couponTv;
	}

	public static ArrayList<String> getTimeSlots(MakeOrderActivity owner) {
		return owner.timeSlots;
	}

	/**
	 * Used after the wheel is confirmed, so that reopening the dialog starts at the chosen slot.
	 */
	public static void setSelectedTimeIndex(MakeOrderActivity owner, int index) {
		owner.selectedTimeIndex = index;
	}

	public static AlertDialog getTimeDialog(MakeOrderActivity owner) {
		return owner.timeDialog;
	}

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		return LayoutInflater.from(this).inflate(R.layout.activity_make_order, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEventBegin(this, "Confirm_ViewTime");
		// A saved bookParameter is restored before readIntentExtras, which then reassigns the
		// price, room and pay-way fields from the intent.
		if (savedInstanceState != null) {
			bookParameter = (BookParameter) savedInstanceState.getSerializable("bookParameter");
		}
		// Computed before initViews because getDefaultArriveTime and generateTimeSlots both parse
		// it.
		currentTime = formatCurrentTime();
		readIntentExtras();
		userToken = SessionManager.getUserAccessToken();
		bookParameter.location = SessionManager.getUserNowLatlng();
		String selectedCity = SessionManager.getCurrentCity().name;
		String locatedCity = SessionManager.getUserNowCity();
		// When the city the user selected differs from the city they are located in, the search
		// position becomes the selected city's coordinates; otherwise it is the user's own
		// position.
		if (selectedCity != null && locatedCity != null && !locatedCity.equals(selectedCity)) {
			bookParameter.latlng = SessionManager.getCurrentCity().latlng;
		} else {
			bookParameter.latlng = bookParameter.location;
		}
		initViews();
		// Cached so that showArriveTimeDialog only rebuilds the list when it is missing or empty.
		timeSlots = generateTimeSlots(currentTime, startHour, endHour);
	}

	/**
	 * 根据不同的订单类型获取传递过来的数据
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		String from = intent.getStringExtra("from");
		room = (Room) intent.getSerializableExtra("intent_makeorder_room");
		orderDetail = (OrderDetail) intent.getSerializableExtra("intent_makeorder_order_detail");
		// The caller must set "from" to the simple name of one of the two activities and pass the
		// matching object; any other combination shows an error toast and finishes the screen.
		if (HotelDetailActivity.class.getSimpleName().equals(from) && room != null) {
			fromHotelDetail = true;
			hotelName = room.hotelName;
			roomName = room.name;
			bedType = room.bedType;
			hours = room.hour;
			roomPrice = room.price;
			bookParameter.price = room.price;
			bookParameter.final_price = room.price;
			bookParameter.room_id = room.roomId;
			bookParameter.room_sell_id = room.priceModelId;
			// A room with payType 1 is paid online, so pay_way is preset to 3, the Alipay code.
			if (room.payType == 1) {
				bookParameter.pay_way = 3;
			}
			String saleStartTime = "";
			String saleEndTime = "";
			saleStartTime = room.startTime;
			saleEndTime = room.endTime;
			// Only the hour of an "HH:mm" sale time is kept, so "09:30" gives 9; a value without
			// exactly two parts leaves the hour at 0.
			if (!TextUtils.isEmpty(saleStartTime)) {
				String startParts[] = saleStartTime.split(":");
				if (startParts != null && startParts.length == 2) {
					startHour = Integer.parseInt(startParts[0]);
				}
			}
			if (!TextUtils.isEmpty(saleEndTime)) {
				String endParts[] = saleEndTime.split(":");
				if (endParts != null && endParts.length == 2) {
					endHour = Integer.parseInt(endParts[0]);
				}
			}
			DFBLog.d("startHour", startHour + "");
			DFBLog.d("endHour", endHour + "");
		} else if (OrderDetailActivity.class.getSimpleName().equals(from) && orderDetail != null) {
			fromHotelDetail = false;
			hotelName = orderDetail.hotelName;
			roomName = orderDetail.bedName;
			bedType = orderDetail.bedType;
			hours = orderDetail.lastHour;
			roomPrice = orderDetail.price;
			// An existing order is always paid online, so pay_way starts at 3 and orderId marks
			// the pay-only path.
			bookParameter.pay_way = 3;
			orderId = orderDetail.orderId;
		} else {
			ToastUtils.show(context, "参数错误", Toast.LENGTH_SHORT);
			finish();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		setLeftButtonMode(MODE_BACK);
		titleView.setVisibility(View.VISIBLE);
		hotelNameTv = (TextView) findViewById(R.id.order_confirm_hotel_name_tv);
		dateTv = (TextView) findViewById(R.id.order_confirm_date_tv);
		roomNameTv = (TextView) findViewById(R.id.order_confirm_room_name_tv);
		bedTypeTv = (TextView) findViewById(R.id.order_confirm_room_bedtype_tv);
		priceTv = (TextView) findViewById(R.id.order_room_price_tv);
		lastHourTv = (TextView) findViewById(R.id.order_room_lasthour_tv);
		contactPhoneEt = (EditText) findViewById(R.id.order_contact_phone_tv);
		contactNameEt = (EditText) findViewById(R.id.order_contact_name_et);
		arriveTimeLayout = findViewById(R.id.arrive_hotel_time_layout);
		arriveTimeTv = (TextView) findViewById(R.id.arrive_hotel_time_tv);
		couponTv = (TextView) findViewById(R.id.order_confirm_coupon_tv);
		couponLayout = findViewById(R.id.order_confirm_coupon_layout);
		paywayLayout = findViewById(R.id.order_payway_layout);
		paywayTypeTv = (TextView) findViewById(R.id.order_payway_type_tv);
		confirmBtn = (Button) findViewById(R.id.pay_confirm_btn);
		paywayIconIv = (ImageView) findViewById(R.id.order_payway_type_iv);
		paywayArrowTv = (TextView) findViewById(R.id.order_payway_type_arrow);
		couponValueTv = (TextView) findViewById(R.id.coupon_value);
		afterCouponValueTv = (TextView) findViewById(R.id.after_coupon_value);
		paywayArrowTv = (TextView) findViewById(R.id.order_payway_type_arrow);

		hotelNameTv.setText(hotelName);
		dateTv.setText(SessionManager.getCheckInDate());
		roomNameTv.setText(roomName);
		bedTypeTv.setText(bedType);
		priceTv.setText(roomPrice + "");
		lastHourTv.setText(hours + "");
		// An existing order or an online-pay room shows the online-payment button; otherwise the
		// button submits a pay-at-hotel booking. In both cases the pay-way row is disabled and its
		// arrow is hidden.
		if (orderDetail != null || room.payType == 1) {
			paywayLayout.setVisibility(View.VISIBLE);
			paywayLayout.setEnabled(false);
			paywayTypeTv.setText("在线支付");
			confirmBtn.setText("立即支付");
			confirmBtn.setBackgroundResource(R.drawable.pay_confirm_bg);
			paywayArrowTv.setVisibility(View.INVISIBLE);
		} else {
			paywayTypeTv.setText("到店支付");
			paywayLayout.setEnabled(false);
			confirmBtn.setText("提交订单");
			confirmBtn.setBackgroundResource(R.drawable.makeorder_confirm_bg);
			paywayArrowTv.setVisibility(View.INVISIBLE);
		}

		if (fromHotelDetail) {
			timeDialog = new AlertDialog.Builder(this).create();
			titleView.setText(R.string.make_order);
			// Phone and name are prefilled from the logged-in user; when the user name is blank,
			// the contact name saved by submitOrder for this token is used instead.
			String mobile = SessionManager.getUserDetails().getCellphone().trim();
			if (!TextUtils.isEmpty(mobile)) {
				contactPhoneEt.setText(mobile);
			}
			String userNickname = "";
			if (!TextUtils.isEmpty(SessionManager.getUserDetails().getUserName().trim())) {
				userNickname = SessionManager.getUserDetails().getUserName().trim();
			} else {
				userNickname = SessionManager.getContactName(userToken);
			}
			if (!TextUtils.isEmpty(userNickname)) {
				contactNameEt.setText(userNickname);
			}
			// The default arrival time is also written into bookParameter, so a user who never
			// opens the wheel still passes the come_time check in submitOrder.
			String arriveTime = getDefaultArriveTime();
			if (!TextUtils.isEmpty(arriveTime)) {
				arriveTimeTv.setText(arriveTime);
				bookParameter.come_time = arriveTime;
			}
		} else {
			// An existing order keeps its contact and arrival details, so they are shown
			// read-only.
			lockInputs(); // 锁住用户输入
			titleView.setText(R.string.payOrder);
			contactPhoneEt.setText(orderDetail.userPhoneNumber.trim());
			contactNameEt.setText(orderDetail.userName.trim());
			arriveTimeTv.setText(orderDetail.comeTime);
			OrderDetail.ActivityModel activity = orderDetail.activity;
			if (activity != null && !TextUtils.isEmpty(activity.name)) {
				int payNum = activity.payNum;
				if (payNum > 0) {
					// The grandparent of the after-coupon label is the row that holds both
					// amounts; it is shown only when a discount applies.
					View couponValueView = (View) afterCouponValueTv.getParent().getParent();
					DecimalFormat df = new DecimalFormat("###.##");
					// The discount is shown as a negative amount, so a payNum of 30 displays
					// "￥-30".
					couponValueTv.setText("￥" + df.format(0 - payNum));
					afterCouponValueTv.setText("￥" + df.format(orderDetail.finalMoney));
					couponTv.setText(activity.name);
					couponValueView.setVisibility(View.VISIBLE);
				}
			}
		}
		confirmBtn.setOnClickListener(this);
		arriveTimeLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.arrive_hotel_time_layout:
				showArriveTimeDialog();
				MobclickAgent.onEvent(this.context, "Booking_DateArrival_clk");
				break;
			case R.id.order_confirm_coupon_layout:
				// Coupons can only be picked for a new booking, and only when a token exists;
				// without one the login dialog is shown.
				if (fromHotelDetail) {
					String userToken = SessionManager.getUserAccessToken();
					int payType = room.payType;
					if (userToken != null) {
						applyCoupon(userToken, payType, roomPrice);
						MobclickAgent.onEvent(this.context, "Booking_Coupon_clk");
					} else {
						DialogHelper.showLogin(this.context);
					}
				}
				break;
			case R.id.order_payway_layout:
				Intent intent = new Intent(MakeOrderActivity.this, OrderPayWayActivity.class);
				if (bookParameter.pay_way > 0) {
					intent.putExtra("intent_pay_way", bookParameter.pay_way);
				}
				// Request code 9 is matched in onActivityResult to read the chosen pay way.
				startActivityForResult(intent, 9);
				break;
			case R.id.pay_confirm_btn: // 确认下单
				submitOrder();
				MobclickAgent.onEvent(this.context, "Booking_PayNow_clk");
				break;
		}
	}

	/**
	 * 校验输入后提交订单或发起支付。
	 */
	private void submitOrder() {
		// An existing order skips form validation and goes straight to the payment chooser, using
		// the pay_way set in readIntentExtras.
		if (orderId > 0) {
			if (bookParameter.pay_way > 0) {
				showPayWayDialog(PayMode.payOnLine);
			} else {
				ToastUtils.show(this.context, "支付方式不正确", Toast.LENGTH_SHORT);
			}
		} else {
			// The checks run in order and only the first failure is toasted: empty phone, phone
			// not exactly 11 characters, empty name, then missing arrival time.
			if (TextUtils.isEmpty((contactPhoneEt.getText().toString()))) {
				ToastUtils.show(this.context, "手机号码不能为空", Toast.LENGTH_SHORT);
			} else if (!isPhoneValid()) {
				ToastUtils.show(this.context, "手机号码格式不正确", Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(contactNameEt.getText().toString())) {
				ToastUtils.show(this.context, "联系人不能为空", Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(bookParameter.come_time)) {
				ToastUtils.show(this.context, "预计到店时间不能为空", Toast.LENGTH_SHORT);
			} else {
				// 设置订单提交参数
				bookParameter.contact_people = contactNameEt.getText().toString();
				bookParameter.contact_phone = contactPhoneEt.getText().toString();
				// 本地存储联系人信息
				SessionManager.saveContactName(userToken, bookParameter.contact_people);
				// For pay-at-hotel rooms, confirmation goes through a dialog whose positive button
				// is handled by PayAtHotelConfirmListener. Online-pay rooms and existing orders go to the payment chooser
				// instead.
				if (orderDetail == null && room.payType != 1) { // 到店付
					new AlertDialog.Builder(this.context).setMessage(R.string.alert_makeorder_message1).setPositiveButton(R.string.alert_makeorder_confirm1, new PayAtHotelConfirmListener(this)).setNegativeButton(R.string.alert_makeorder_cancel1, null).show();
				} else { // 在线支付
					// A coupon can bring final_price down to zero or below, for example a price of
					// 100 with a coupon of 120. The order is then booked directly with pay_way 3
					// and no payment dialog.
					if (bookParameter.final_price <= 0) {
						bookParameter.pay_way = 3;
						submitBooking(bookParameter);
					} else {
						showPayWayDialog(PayMode.bookAtOnce);
					}
				}
			}
		}
	}

	private boolean isPhoneValid() {
		String phoneStr = contactPhoneEt.getText().toString();
		// Only the length is checked, so any 11-character input passes.
		if (phoneStr.length() != 11) {
			return false;
		}
		return true;
	}

	/**
	 * 发送预订（下单）请求
	 * @param params 订单信息
	 */
	private void submitBooking(final BookParameter params) {
		if (TextUtils.isEmpty(userToken)) {
			ToastUtils.show(this.context, "用户未登陆", Toast.LENGTH_SHORT);
		} else {
			// The loading dialog and canExit = false hold the screen until MakeOrderCallback
			// handles the reply; the callback gets params so it can use the submitted values.
			showLoadingDialog();
			canExit = false;
			DataAcquire.makeOrder(userToken, params, new MakeOrderCallback(this, params));
		}
	}

	/**
	 * 提交订单成功。
	 * @param body 订单详情结果
	 */
	private void openSuccessPage(MakeOrderResult body) {
		Intent intent = new Intent(this, HotelBookSuccessActivity.class);
		intent.putExtra("intent_hotel_make_order_result", body);
		startActivity(intent);
		// Finishing here means back from the success page does not return to this form.
		finish();
	}

	/**
	 * 发起请求，结果由回调处理
	 */
	private void queryCoupons(int startHour, int endHour) {
		showLoadingDialog();
		DataAcquire.queryCoupons(userToken, startHour, endHour, new QueryCouponsCallback(this));
	}

	private void applyCoupon(String couponToken, int payType, int price) {
		canExit = false;
		showLoadingDialog();
		// The literal 1 and the room's pay type and price are sent with the query;
		// ApplyCouponCallback handles the reply.
		DataAcquire.getCoupons(couponToken, 1, payType, price, new ApplyCouponCallback(MakeOrderActivity.this));
	}

	/**
	 * 封锁输入框，不可更改。
	 */
	private void lockInputs() {
		// Disables every editable input and greys its text, and switches the title to the payment
		// title; it is used for existing orders and after a credential error.
		contactPhoneEt.setEnabled(false);
		contactNameEt.setEnabled(false);
		arriveTimeLayout.setEnabled(false);
		couponTv.setEnabled(false);
		couponLayout.setEnabled(false);
		contactPhoneEt.setTextColor(getResources().getColor(R.color.color_c7c7cc));
		contactNameEt.setTextColor(getResources().getColor(R.color.color_c7c7cc));
		arriveTimeTv.setTextColor(getResources().getColor(R.color.color_c7c7cc));
		couponTv.setTextColor(getResources().getColor(R.color.color_c7c7cc));
		titleView.setText(R.string.payOrder);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch below runs only when a result intent came back.
		if (data != null) {
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == 9) { // 选择支付方式
					// 获取选中的支付方式并更新界面
					int newPayWay = data.getIntExtra("intent_pay_way", 3);
					if (newPayWay != bookParameter.pay_way) { // 更新视图
						bookParameter.pay_way = newPayWay;
						if (newPayWay == 3) {
							paywayTypeTv.setText(getString(R.string.payWayAlipay));
							paywayIconIv.setVisibility(View.VISIBLE);
							paywayIconIv.setImageResource(R.mipmap.s_alipay);
						} else if (newPayWay == 2) {
							paywayTypeTv.setText(getString(R.string.payWayWechat));
							paywayIconIv.setVisibility(View.VISIBLE);
							paywayIconIv.setImageResource(R.mipmap.s_wechatpay);
						} else if (newPayWay == 1) {
							paywayTypeTv.setText(getString(R.string.payWayUpmp));
							paywayIconIv.setVisibility(View.VISIBLE);
							paywayIconIv.setImageResource(R.mipmap.s_upcash);
						} else {
							paywayTypeTv.setText("未知");
						}
					}
				} else if (requestCode == 10) { // 选择优惠券
					int couponId = data.getIntExtra("intent_coupon_id", -1);
					int couponNum = data.getIntExtra("intent_coupon_num", 0);
					String couponName = data.getStringExtra("intent_coupon_name");
					// With couponType 2 the amount is subtracted from the price: price 100 and
					// couponNum 30 give final_price 70, shown as "￥-30" and "￥70". A negative
					// result is displayed as 0 but stored as it is.
					int couponType = data.getIntExtra("intent_coupon_type", 0); // 优惠券类型，为2时从房价中扣减
					if (couponId > 0) {
						bookParameter.code_id = couponId;
						View couponValueView = (View) afterCouponValueTv.getParent().getParent();
						if (couponNum > 0) {
							if (couponType == 2) {
								bookParameter.final_price = bookParameter.price - couponNum;
								DecimalFormat df = new DecimalFormat("###.##"); 
								couponValueTv.setText("￥" + df.format(0 - couponNum));
								afterCouponValueTv.setText("￥" + df.format(bookParameter.final_price < 0 ? 0 : bookParameter.final_price));
								couponValueView.setVisibility(View.VISIBLE);
							} else {
								couponValueView.setVisibility(View.GONE);
								bookParameter.final_price = bookParameter.price;
							}
							couponTv.setText(couponName);
						} else {
							bookParameter.code_id = 0;
							bookParameter.final_price = bookParameter.price;
							couponTv.setText("未选择");
							couponValueView.setVisibility(View.GONE);
						}
					} else { // 未选择优惠券
						bookParameter.code_id = 0;
						View couponValueView = (View) afterCouponValueTv.getParent().getParent();
						couponValueView.setVisibility(View.GONE);
						couponTv.setText("未选择");
						bookParameter.final_price = bookParameter.price;
					}
				}
			}
			// Pay results close the loading dialog first. Only a "success" result with a known
			// trade number goes on to confirmPayment, and canExit stays false until that
			// confirmation answers.
			if (requestCode == PAY_REQUEST_CODE) {
				dismissLoadingDialog();
				// 处理支付结果
				if (resultCode == Activity.RESULT_OK) {
					String result = data.getExtras().getString("pay_result"); // 支付结果
					String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
					String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
					if (!TextUtils.isEmpty(payTradeNo) && "success".equals(result)) {
						confirmPayment(payTradeNo);
					} else { // 用户未完成/取消支付
						canExit = true;
						if ("fail".equals(result)) {
							ToastUtils.show(MakeOrderActivity.this, "支付失败", Toast.LENGTH_SHORT);
						} else if ("cancel".equals(result)) {
							ToastUtils.show(MakeOrderActivity.this, "取消支付", Toast.LENGTH_SHORT);
						} else if ("invalid".equals(result)) {
							// "invalid" means the payment app is not installed; pay_way 3 names
							// Alipay, anything else WeChat. submitOrder then reopens the chooser,
							// because orderId is already set after an order was created.
							ToastUtils.show(MakeOrderActivity.this, bookParameter.pay_way == 3 ? "支付宝客户端未安装" : "微信客户端未安装", Toast.LENGTH_SHORT);
							submitOrder(); //重新支付
						} else {
							ToastUtils.show(MakeOrderActivity.this, "未知错误", Toast.LENGTH_SHORT);
						}
					}
				} else if (resultCode == Activity.RESULT_CANCELED) { // 用户取消
					ToastUtils.show(MakeOrderActivity.this, "取消支付", Toast.LENGTH_SHORT);
					canExit = true;
				} else if (resultCode == 2) {
					// Result code 2 locks the form so the failed order cannot be edited before
					// another attempt.
					lockInputs();
					ToastUtils.show(MakeOrderActivity.this, "An invalid Credential was submitted.", Toast.LENGTH_SHORT);
					canExit = true;
				}
			}
		}
	}

	/**
	 * 确认已完成支付
	 * @param tradeNo
	 */
	private void confirmPayment(String tradeNo) {
		showLoadingDialog();
		// Checks the payment with the server by trade number; ConfirmPayCallback handles the
		// reply.
		DataAcquire.confirmPay(userToken, tradeNo, new ConfirmPayCallback(MakeOrderActivity.this));
	}

	/**
	 * 订单创建成功事件处理
	 * @param result 订单参数
	 */
	private void onOrderCreated(MakeOrderResult result) {
		// The order-changed flag (the order detail reloads on resume) is set only for orders paid
		// from order detail, before opening the success page.
		if (!fromHotelDetail) {
			UILApplication.orderChanged = true;
		}
		openSuccessPage(result);
	}

	/**
	 * 获取可选到店时间中的第2个时间段，只有1个时取第1个
	 */
	private String getDefaultArriveTime() {
		String defaultArriveTime = null;
		if (TextUtils.isEmpty(currentTime)) {
			currentTime = formatCurrentTime();
		}
		ArrayList<String> times = generateTimeSlots(currentTime, startHour, endHour);
		// Two or more slots give the second one, one slot gives that slot, and an empty list gives
		// null, which leaves come_time unset.
		if (times != null && times.size() > 0) {
			if (times.size() > 1) {
				defaultArriveTime = times.get(1);
			} else {
				defaultArriveTime = times.get(0);
			}
		}
		return defaultArriveTime;
	}

	/**
	 * 格式化当前时间
	 */
	private String formatCurrentTime() {
		// The stored gap is added to the device clock so the slots follow the corrected time; the
		// minute is not zero-padded, so 9:05 becomes "9:5", which generateTimeSlots still parses.
		long systemTime = SessionManager.getTimeGap();
		long currentTimeMillis = System.currentTimeMillis() + systemTime;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTimeMillis);
		return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
	}

	/**
	 * 显示选择抵离时间的滚轮。
	 */
	private void showArriveTimeDialog() {
		if (TextUtils.isEmpty(currentTime)) {
			currentTime = formatCurrentTime();
		}
		// The list is rebuilt only when it is empty or missing, so a screen left open keeps the
		// slots computed when it was created.
		if (timeSlots == null || timeSlots.size() == 0) {
			timeSlots = generateTimeSlots(currentTime, startHour, endHour);
		}
		if (timeSlots == null || timeSlots.size() == 0) {
			ToastUtils.showMessage(this.context, "当前时间段不支持钟点房预订");
		} else {
			// When the shown arrival time is one of the slots, the wheel opens at it; otherwise
			// the last index set is used, falling back to 0 when out of range.
			if (arriveTimeTv != null && !TextUtils.isEmpty(arriveTimeTv.getText()) && timeSlots.contains(arriveTimeTv.getText().toString())) {
				selectedTimeIndex = timeSlots.indexOf(arriveTimeTv.getText().toString());
			}
			if (timeDialog == null) {
				timeDialog = new AlertDialog.Builder(this).create();
			}
			// The custom layout is set after show(), so it replaces the dialog's default content.
			timeDialog.show();
			Window window = timeDialog.getWindow();
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.order_confirm_wheel_time_dialog);
			Button confirmBtn = (Button) window.findViewById(R.id.wheel_confirm_btn);
			final WheelView wheelView = (WheelView) window.findViewById(R.id.order_confirm_wheelView);
			TimeWheelAdapter adapter = new TimeWheelAdapter(timeSlots);
			wheelView.setAdapter(adapter);
			wheelView.setLabel("");
			if (selectedTimeIndex < adapter.getItemsCount()) {
				wheelView.setCurrentItem(selectedTimeIndex);
			} else {
				wheelView.setCurrentItem(0);
			}
			// ArriveTimeConfirmListener gets the wheel so it can read the chosen slot on confirm.
			confirmBtn.setOnClickListener(new ArriveTimeConfirmListener(this, wheelView));
		}
	}

	@Override
	public void onBackPressed() {
		// While a booking or payment is running, the back key is swallowed and the analytics event
		// is not sent.
		if (this.canExit) {
			super.onBackPressed();
			MobclickAgent.onEvent(this.context, "Booking_Back_cli");
		}
	}

	/**
	 * 初始化时间选择项<BR>
	 * 从当前时间的下一个半点开始，间隔30分钟生成时间段，直到结束售卖时间（已过结束售卖时间则到24点）。
	 * 10:30之前最多到14:00，之后最多7条。
	 * @param currentTime 当前时间，格式为“时:分”
	 * @param saleStartHour 酒店可以收钟点房的开始时间
	 * @param saleEndHour 酒店可以收钟点房的结束时间
	 * @return 时间段数组
	 */
	public static ArrayList<String> generateTimeSlots(String currentTime, int saleStartHour, int saleEndHour) {
		ArrayList<String> timeSlots = new ArrayList<String>();
		DecimalFormat df = new DecimalFormat("00");
		if (currentTime != null && !"".equals(currentTime)) {
			String cts[] = currentTime.split(":");
			if (cts != null && cts.length == 2) {
				int currentHour = Integer.parseInt(cts[0]);
				int currentMinute = Integer.parseInt(cts[1]);
				DFBLog.d("generateArray", "当前时间：" + currentHour + ":" + df.format(currentMinute));
				DFBLog.d("generateArray", "开启售卖时间：" + saleStartHour + ":00");
				DFBLog.d("generateArray", "结束售卖时间：" + saleEndHour + ":00");
				// Once the sale end hour has passed, slots run to midnight instead.
				if (currentHour < saleEndHour) {
					DFBLog.d("generateArray", "在结束售卖时间之前(含结束售卖时间)");
				} else {
					DFBLog.d("generateArray", "在结束售卖时间之后");
					saleEndHour = 24;
				}
				int slotHour;
				int slotMinute;
				// The first slot is the next half hour: minute 30 or more rolls to the next full
				// hour, anything earlier goes to the half hour.
				if (currentMinute >= 30) {
					slotHour = currentHour + 1;
					slotMinute = 0;
				} else {
					slotMinute = 30;
					slotHour = currentHour;
				}
				if (slotHour <= 23) {
					timeSlots.add(slotHour + ":" + df.format(slotMinute));
					boolean canWhile = true;
					// A slot can equal the end hour itself: with an end hour of 12 and a current
					// time of 11:10, the list is 11:30 and 12:00.
					while (slotHour < saleEndHour) {
						if (slotMinute == 30) {
							slotMinute = 0;
							slotHour++;
							// Stops before writing "24:00" when the loop crosses midnight.
							if (slotHour == 24) {
								break;
							}
						} else {
							slotMinute = 30;
						}
						timeSlots.add(slotHour + ":" + df.format(slotMinute));
						// From 10:30 onward the list is capped at 7 entries; before that it ends
						// at 14:00.
						if (currentHour <= 10 && currentHour == 10 && currentMinute >= 30 || currentHour > 10) {
							canWhile = timeSlots.size() < 7;
						} else {
							canWhile = !(slotHour == 14 && slotMinute == 0);
						}
						if (!canWhile) {
							break;
						}
					}
				} else {
					DFBLog.d("generateArray", "时间超出了24点");
				}
			} else {
				DFBLog.d("generateArray", "时间格式不正确");
			}
		} else {
			DFBLog.d("generateArray", "当前时间为空");
		}
		return timeSlots;
	}

	/**
	 * 显示支付方式选择对话框
	 * @param payMode 支付方式
	 */
	private void showPayWayDialog(final PayMode payMode) {
		// Each payment choice shows a new rounded dialog; the item listener gets the mode and the
		// dialog so it can close it after a pick.
		final RoundDialog builder = new RoundDialog(context);
		builder.setCornerRadius(DensityUtil.dip2px(context, 30.0F));
		View contentView = View.inflate(context, R.layout.dialog_payway, null);
		ListView listview = (ListView) contentView.findViewById(R.id.listview);
		listview.setAdapter(new PayItemAdapter(context, payItems));
		listview.setOnItemClickListener(new PayWayItemClickListener(this, payMode, builder));
		contentView.findViewById(R.id.iv_close).setOnClickListener(new PayDialogCloseListener(this, builder));
		builder.setContentView(contentView);
		builder.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the booking state so onCreate can restore it when the activity is recreated.
		outState.putSerializable("bookParameter", bookParameter);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the timed analytics event started in onCreate.
		MobclickAgent.onEventEnd(this, "Confirm_ViewTime");
	}
}
