/*
 * Shows one hotel order's details, fetched by the order id from the launching intent, and lets the
 * user open the hotel map, call the hotel, continue payment, cancel or refund, or delete the
 * order. onCreate checks the id, binds the views and calls loadOrder, which requests the order
 * detail and the red envelope through DataAcquire with callback objects from another package.
 * Those callbacks reach back through the public static methods at the bottom to store the results,
 * fill the views and switch between the loading, error and content layouts. The cancelled and
 * refunding flags come from CancelOrderActivity's result, survive recreation through saved state,
 * and are returned to the caller on back.
 */
package com.aldatra.hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.models.OrderDetail;
import com.aldatra.hotel.models.RedEnvelope;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import com.aldatra.hotel.net.DataAcquire;
import unnamed.CancelOrderCallback;
import unnamed.CancelOrderListener;
import unnamed.DeleteOrderListener;
import unnamed.DialogHelper;
import unnamed.EnvelopeLoadCallback;
import com.aldatra.hotel.utils.DFBLog;
import unnamed.OrderDetailLoadCallback;
import unnamed.RefundOrderCallback;
import com.aldatra.hotel.utils.SessionManager;
import android.app.AlertDialog;
import com.aldatra.hotel.utils.ToastUtils;

public class OrderDetailActivity extends TitleBarActivity {

	/**
	 * Taken from the intent extra, then replaced by the server's id in bindDetail; it is sent to
	 * the cancel screen and returned on back.
	 */
	private int orderId;

	private ScrollView contentScroll;
	/** 1.验证码 */
	private TextView verifyCodeView;
	private View verifyCodeLayout;
	/** 2.酒店信息 */
	/* 酒店名称 */
	private TextView hotelNameView;
	/* 入住日期 */
	private TextView liveTimeView;
	/* 房间 */
	private TextView roomNameView;
	/* 床型 */
	private TextView bedTypeView;
	/* 价格 */
	private TextView priceView;
	/* 保留到 */
	private TextView lastHourView;
	/* 酒店地址 */
	private TextView hotelAddressView;
	/* 点击跳转到地图 */
	private View hotelAddressLayout;
	/* 酒店电话 */
	private TextView hotelPhoneView;
	/* 酒店拨号 */
	private View hotelDialLayout;
	/** 3.联系人 */
	/* 联系人电话 */
	private TextView phoneView;
	/* 联系人姓名 */
	private TextView contactView;
	/* 入住时间 */
	private TextView comeTimeView;
	/** 4.订单总价 */
	/* 优惠券 */
	private TextView couponView;
	/* 优惠券名称 */
	private TextView couponNameView;
	/* 金额抵扣 */
	private TextView dikouView;
	/* 金额抵扣 */
	private TextView dikouValueView;
	/* 优惠券后 */
	private TextView afterCouponView;
	/* 优惠后金额 */
	private TextView afterCouponValueView;
	/* 支付方式 */
	private TextView payView;
	/* 继续支付 */
	private TextView chargeView;
	/** 5.订单状态 */
	private TextView statusView;
	private TextView orderIdView;
	/* 红包 */
	private ImageView qhbaoView;
	/*取消订单*/
	private Button cancelButton;
	private View cancelLayout;

	/**
	 * Stays null until a load result is stored through setOrderDetail; the click handlers read its
	 * fields directly.
	 */
	private OrderDetail orderDetail;

	/*红包*/
	private RedEnvelope envelope;

	/**
	 * Both flags are set only from the cancel screen's result or the static setters, are returned
	 * in onBackPressed, and then reset to false.
	 */
	private boolean cancelled;
	private boolean refunding;

	/**
	 * Copied from the detail in bindDetail; onClick uses it to choose between a refund and a plain
	 * cancel.
	 */
	private int payStatus;
	/**
	 * Re-read on every loadOrder; fetchEnvelope and the cancel and refund requests depend on it
	 * having been assigned first.
	 */
	private String sessionKey;

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		return View.inflate(activity, R.layout.activity_order_detail, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Begins a timed analytics event that onDestroy ends, so it measures how long this screen
		// stays alive.
		MobclickAgent.onEventBegin(this, "ViewOrder_ViewTime");
		// Restores the flags stored by onSaveInstanceState under the same keys, so a recreated
		// screen still reports them on back.
		if (savedInstanceState != null) {
			cancelled = savedInstanceState.getBoolean("cancel");
			refunding = savedInstanceState.getBoolean("refunding");
		}
		// 头部
		setLeftButtonMode(MODE_BACK);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.order_detail);
		// A missing extra yields 0, so an absent or non-positive id shows a toast and finishes
		// before any view is bound or request made.
		orderId = getIntent().getIntExtra("intent_order_id", 0);
		if (orderId <= 0) {
			ToastUtils.show(activity, "订单ID为空");
			finish();
		} else {
			bindViews();
			loadOrder();
		}
	}

	private void loadOrder() {
		//SESSION KEY
		sessionKey = SessionManager.getUserAccessToken();
		// With no access token nothing is requested and no loading dialog appears; the screen
		// keeps whatever it showed before.
		if(sessionKey != null) {
			showLoadingDialog();
			DataAcquire.loadOrderDetail(sessionKey, orderId, new OrderDetailLoadCallback(this));
			// Both requests go out together without waiting on each other, so their callbacks may
			// arrive in either order.
			fetchEnvelope();
		}
	}
	
	private void fetchEnvelope() {
		DataAcquire.loadRedEnvelope(sessionKey, String.valueOf(orderId), new EnvelopeLoadCallback(this));
	}
	
	/**
	 * The envelope icon needs both a loaded envelope with status "Y" and a loaded detail, since
	 * the two requests can finish in either order.
	 */
	private void updateQhbaoVisibility() {
		if(envelope != null && "Y".equals(envelope.status) && orderDetail != null) {
			qhbaoView.setVisibility(View.VISIBLE);
		} else {
			qhbaoView.setVisibility(View.GONE);
		}
	}

	private void bindViews() {
		this.contentScroll = ((ScrollView) this.findViewById(R.id.scrollView_content));
		/** 1.验证码 */
		this.verifyCodeView = ((TextView) this.findViewById(R.id.order_verifycode));
		this.verifyCodeLayout = findViewById(R.id.verifycode_layout);
		/** 2.酒店信息 */
		this.hotelNameView = ((TextView) this.findViewById(R.id.order_detail_hotel_name_tv));
		this.liveTimeView = ((TextView) this.findViewById(R.id.order_detail_date_tv));
		this.roomNameView = ((TextView) this.findViewById(R.id.order_detail_room_name_tv));
		this.bedTypeView = ((TextView) this.findViewById(R.id.order_detail_room_bedtype_tv));
		this.priceView = ((TextView) this.findViewById(R.id.order_room_price_tv));
		this.lastHourView = ((TextView) this.findViewById(R.id.order_room_lasthour_tv));
		this.hotelAddressView = ((TextView) this.findViewById(R.id.order_hotel_address_tv));
		this.hotelPhoneView = ((TextView) this.findViewById(R.id.order_hotel_phone_tv));
		this.hotelAddressLayout = findViewById(R.id.hotel_address_layout);
		this.hotelDialLayout = findViewById(R.id.hotel_dial_layout);
		/** 3.联系人 */
		this.phoneView = ((TextView) this.findViewById(R.id.tv_phone));
		this.contactView = ((TextView) this.findViewById(R.id.tv_contact));
		this.comeTimeView = ((TextView) this.findViewById(R.id.tv_come_time));
		/** 4.订单总价 */
		this.couponView = ((TextView) this.findViewById(R.id.tv_coupon));
		this.couponNameView = ((TextView) this.findViewById(R.id.tv_coupon_name));
		this.dikouView = ((TextView) this.findViewById(R.id.tv_dikou));
		this.dikouValueView = ((TextView) this.findViewById(R.id.tv_dikou_value));
		this.afterCouponView = ((TextView) this.findViewById(R.id.tv_after_coupon));
		this.afterCouponValueView = ((TextView) this.findViewById(R.id.tv_after_coupon_value));
		this.payView = ((TextView) this.findViewById(R.id.tv_orderPay));
		this.statusView = ((TextView) this.findViewById(R.id.tv_order_status));
		this.orderIdView = ((TextView) this.findViewById(R.id.tv_order_id));
		this.chargeView = ((TextView) findViewById(R.id.tv_charge));
		this.cancelLayout = findViewById(R.id.order_cancel_layout);
		this.cancelButton = (Button) findViewById(R.id.btn_order_cancel);
		
		// These base-class layouts switch between the loading state, the retry view and the
		// content; a tap on the error view reloads through onClick.
		this.loadingLayout = findViewById(R.id.comm_loading_status_layout);
		this.errorLayout = findViewById(R.id.ll_comm_loading_error);
		this.errorLayout.setOnClickListener(this);
		this.qhbaoView = ((ImageView) findViewById(R.id.iv_qhbao));
		// Hidden until updateQhbaoVisibility finds a usable envelope.
		this.qhbaoView.setVisibility(View.GONE);
		// Runs last because bindClickListeners uses views assigned above; calling it earlier would
		// hit null fields.
		bindClickListeners();

	}

	/** 绑定订单详情数据 */
	private void bindDetail(OrderDetail orderDetail) {
		// A null detail leaves every view as it was.
		if (orderDetail != null) {
			/** 1.验证码 */
			this.verifyCodeView.setText("验证码: " + orderDetail.verfyCode);
			/** 2.酒店信息 */
			this.hotelNameView.setText(orderDetail.hotelName);
			this.liveTimeView.setText(orderDetail.liveTime);
			this.roomNameView.setText(orderDetail.bedName);
			this.bedTypeView.setText(orderDetail.bedType);
			// Appending "" makes the value a String; a bare int passed to setText would be treated
			// as a string resource id.
			this.priceView.setText(orderDetail.price + "");
			this.lastHourView.setText(orderDetail.lastHour + "");
			this.hotelAddressView.setText(orderDetail.hotelAddress);
			this.hotelPhoneView.setText(orderDetail.hotelPhoneNumber);
			/** 3.联系人 */
			this.phoneView.setText(orderDetail.userPhoneNumber);
			this.contactView.setText(orderDetail.userName);
			this.comeTimeView.setText(orderDetail.comeTime);
			/* 4.订单总价 */
			OrderDetail.ActivityModel activityModel = orderDetail.activity;
			// The coupon, deduction and after-coupon rows appear only when the order carries an
			// activity with a name; otherwise all six are hidden.
			if (activityModel != null && activityModel.name != null) {
				// "###.##" drops trailing zeros and keeps at most two decimals: 20.0 gives "20",
				// 12.5 gives "12.5", 3.456 gives "3.46".
				DecimalFormat df = new DecimalFormat("###.##");
				couponView.setVisibility(View.VISIBLE);
				couponNameView.setVisibility(View.VISIBLE);
				dikouView.setVisibility(View.VISIBLE);
				dikouValueView.setVisibility(View.VISIBLE);
				afterCouponView.setVisibility(View.VISIBLE);
				afterCouponValueView.setVisibility(View.VISIBLE);

				couponNameView.setText(activityModel.name);
				// The deduction is shown negated, so a payNum of 20 displays as "￥-20".
				dikouValueView.setText("￥" + df.format(0 - activityModel.payNum));
				afterCouponValueView.setText("￥" + df.format(orderDetail.finalMoney));
			} else {
				couponView.setVisibility(View.GONE);
				couponNameView.setVisibility(View.GONE);
				dikouView.setVisibility(View.GONE);
				dikouValueView.setVisibility(View.GONE);
				afterCouponView.setVisibility(View.GONE);
				afterCouponValueView.setVisibility(View.GONE);
			}
			// Kept in a field because the cancel button's handler decides between refund and
			// cancel from it.
			payStatus = orderDetail.payStatus;
			switch (payStatus) {
			case OrderDetail.PAYSTATUS_UNPAY:
				this.payView.setText("在线支付(未支付)");
				break;
			case OrderDetail.PAYSTATUS_PAYED:
				this.payView.setText("在线支付(已支付)");
				break;
			case OrderDetail.PAYSTATUS_DAOFU:
				this.payView.setText("到店现付");
				break;
			// An unknown pay status blanks the text rather than keeping text from an earlier bind.
			default:
				this.payView.setText("");
				break;
			}
			/* 5.订单状态 */
			int status = orderDetail.status;
			switch (status) {
			case OrderDetail.STATUS_OCCUPANCY:
				this.statusView.setText("已入住");
				this.statusView.setTextColor(getResources().getColor(R.color.color_61bc48));
				break;
			case OrderDetail.STATUS_UNOCCUPANCY:
				this.statusView.setText("未入住");
				this.statusView.setTextColor(getResources().getColor(R.color.color_fb7946));
				break;
			case OrderDetail.STATUS_WAITPAY:
				this.statusView.setText("等待支付");
				this.statusView.setTextColor(getResources().getColor(R.color.color_f85353));
				break;
			case OrderDetail.STATUS_CANCEL:
				this.statusView.setText("已取消");
				this.statusView.setTextColor(getResources().getColor(R.color.color_8e8e93));
				break;
			case OrderDetail.STATUS_REFUNDED:
				this.statusView.setText("已退款");
				this.statusView.setTextColor(getResources().getColor(R.color.color_f85353));
				break;
			case OrderDetail.STATUS_REFUNDING:
				this.statusView.setText("退款中");
				this.statusView.setTextColor(getResources().getColor(R.color.color_f85353));
				break;
			// An unknown status blanks the text but keeps whatever colour was set last.
			default:
				this.statusView.setText("");
				break;
			}
			// The server's id overwrites the intent id, so later cancel intents and the back
			// result use it.
			this.orderId = orderDetail.orderId;
			this.orderIdView.setText(orderId + "");
			// Continue-payment shows only for orders awaiting payment or not yet checked in that
			// are still unpaid; an unchecked-in order paid at the hotel (PAYSTATUS_DAOFU) hides
			// it.
			if ((status == OrderDetail.STATUS_WAITPAY || status == OrderDetail.STATUS_UNOCCUPANCY)
					&& payStatus == OrderDetail.PAYSTATUS_UNPAY) {
				this.chargeView.setVisibility(View.VISIBLE);
			} else {
				this.chargeView.setVisibility(View.GONE);
			}
			// When getStatus() reports OrderDetail.CANCEL the order can still be cancelled, so the
			// verify code shows and the button cancels; otherwise the same button deletes.
			if(orderDetail.getStatus() == OrderDetail.CANCEL) {
				verifyCodeLayout.setVisibility(View.VISIBLE);
				cancelButton.setText("取消订单");
			} else {
				verifyCodeLayout.setVisibility(View.GONE);
				cancelButton.setText("删除订单");
			}
			// While a refund is in progress the whole cancel/delete row is hidden, so neither
			// action can be started.
			if(orderDetail.status == OrderDetail.STATUS_REFUNDING) {
				cancelLayout.setVisibility(View.GONE);
			} else {
				cancelLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void bindClickListeners() {
		hotelAddressLayout.setOnClickListener(this);
		hotelDialLayout.setOnClickListener(this);
		chargeView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		qhbaoView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Re-checks the envelope because the icon only hides the view; a dialog opens only for
		// status "Y".
		case R.id.iv_qhbao:
			if(envelope != null && "Y".equals(envelope.status)) {
				DialogHelper.showRedEnvelope(activity, envelope);
			}
			break;
		case R.id.hotel_address_layout:
			Intent routeIntent = new Intent(activity, HotelMapActivity.class);
			// These rows are only shown once the load has set orderDetail (showLoadingContent).
			routeIntent.putExtra("intent_hotel_name", orderDetail.hotelName);
			routeIntent.putExtra("intent_hotel_address", orderDetail.hotelAddress);
			routeIntent.putExtra("intent_is_route", false);
			routeIntent.putExtra("intent_hotel_latlng", orderDetail.latlng);
			startActivity(routeIntent);
			break;
		// Uses the hotel phone number from the loaded detail as the number to dial.
		case R.id.hotel_dial_layout: {
			/* 拨打电话 */
			DialogHelper.showCallDialog(activity, null, getString(R.string.call_dialog_message2), orderDetail.hotelPhoneNumber);
		}
			break;
		case R.id.tv_charge: {
			// Passes the whole detail plus this class's simple name under "from", so the order
			// screen can tell where it was opened from.
			Intent makeIntent = new Intent(activity, MakeOrderActivity.class);
			makeIntent.putExtra("from", OrderDetailActivity.class.getSimpleName());
			makeIntent.putExtra("intent_makeorder_order_detail", orderDetail);
			startActivity(makeIntent);
		}
			break;
		case R.id.btn_order_cancel:
		{
			// A cancellable order opens CancelOrderActivity with request code 6, marked as a
			// refund when already paid and as a cancel otherwise; onActivityResult reads its
			// answer.
			if(orderDetail.getStatus() == OrderDetail.CANCEL) {
				Intent cancelIntent = new Intent(this, CancelOrderActivity.class);
				cancelIntent.putExtra("intent_order_id", orderId);
				if(payStatus == OrderDetail.PAYSTATUS_PAYED) {
					cancelIntent.putExtra("intent_order_refunding", true);
				} else {
					cancelIntent.putExtra("intent_order_cancel", true);
				}
				startActivityForResult(cancelIntent, 6);
			} else {
				
				// Any other order asks for confirmation first; DeleteOrderListener handles the
				// positive button and the negative one just closes the dialog.
				new AlertDialog.Builder(activity)
				.setMessage(R.string.alert_delete_order_message1)
				.setPositiveButton(R.string.alert_delete_order_confirm1, new DeleteOrderListener(this))
				.setNegativeButton(R.string.alert_delete_order_cancel1, null)
				.show();
			}
		}
			break;
		// Retry from the error view repeats the same two requests.
		case R.id.ll_comm_loading_error:
			loadOrder();
			break;
		default:
			break;
		}
	}
	
	private void showCancelDialog() {
		new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle2)
		.setTitle(R.string.alert_cancel_order_title2)
		.setMessage(R.string.alert_cancel_order_message2)
		.setPositiveButton(R.string.alert_cancel_order_confirm2, new CancelOrderListener(this))
		.setNegativeButton(R.string.alert_cancel_order_cancel2, null)
		.show();
	}
	
	/**
	 * Does nothing without a session; otherwise the loading dialog is shown before the request and
	 * the callback also receives the order id.
	 */
	private void submitCancel(String session, int orderId) {
		if(session != null) {
			showLoadingDialog();
			DataAcquire.cancelOrder(session, orderId, new CancelOrderCallback(this, orderId));
		}
	}
	
	/**
	 * Same guard and order of steps as submitCancel, but sends a refund request through
	 * RefundOrderCallback.
	 */
	private void submitRefund(String session, int orderId) {
		if(session != null) {
			showLoadingDialog();
			DataAcquire.refundOrder(session, orderId, new RefundOrderCallback(this, orderId));
		}
	}
	
	/**
	 * The loading container stays visible because it hosts the error view; the content scroll is
	 * hidden so stale data isn't shown.
	 */
	private void showLoadingError() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.VISIBLE);
		contentScroll.setVisibility(View.GONE);
	}
	
	/**
	 * errorLayout is not reset here, so its own visibility stays as last set.
	 */
	private void showLoadingContent() {
		loadingLayout.setVisibility(View.GONE);
		contentScroll.setVisibility(View.VISIBLE);
	}
	
	protected View loadingLayout;
	protected View errorLayout;
	
	/**
	 * Reloads when some other screen has set the app-wide orderChanged flag, then clears it; the
	 * flag is cleared even if loadOrder found no token.
	 */
	@Override
    protected void onResume() {
    	super.onResume();
    	// 标志位为真时重新加载订单并复位
    	if(UILApplication.orderChanged) {
    		loadOrder();
    		UILApplication.orderChanged = false;
    	}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DFBLog.d("OrderDetailActivity", "onActivityResult");
		// A cancelled or failed child screen leaves both flags untouched.
		if(resultCode != RESULT_OK) return;
		// Request code 6 is the one used when opening CancelOrderActivity from the cancel button.
		if(requestCode == 6) {
			// Both flags are overwritten, so a missing extra resets that flag to false.
			cancelled = data.getBooleanExtra("intent_order_cancel", false);//取消订单
			refunding = data.getBooleanExtra("intent_order_refunding", false);//已付款，需要退款
			DFBLog.d("OrderDetailActivity", "refunding==true");
		}
	}

	
	/**
	 * The result is always RESULT_OK carrying the id and both flags; it must be set before
	 * super.onBackPressed finishes the activity, and the flags are cleared afterwards.
	 */
	@Override
	public void onBackPressed() {
		DFBLog.d("OrderDetailActivity", "onBackPressed");
		Intent intent = new Intent();
		intent.putExtra("intent_order_id", orderId);
		intent.putExtra("intent_order_refunding", refunding);
		intent.putExtra("intent_order_cancel", cancelled);
		setResult(Activity.RESULT_OK, intent);
		DFBLog.d("OrderDetailActivity", "onBackPressed setResult");
		super.onBackPressed();
		this.cancelled = false;
		this.refunding = false;
	}
	
	/**
	 * Saves the flags under the keys onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("cancel", cancelled);
		outState.putBoolean("refunding", refunding);
	}
	
	/**
	 * Ends the analytics event begun in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MobclickAgent.onEventEnd(this, "ViewOrder_ViewTime");
	}

	// Bridges for the callbacks and listeners in unnamed.
	public static int getOrderId(OrderDetailActivity a) {
		// These static methods take the activity as the first argument and forward to its private
		// state and steps.
		return a.orderId;
	}

	public static int getPayStatus(OrderDetailActivity a) {
		return a.payStatus;
	}

	public static void setOrderDetail(OrderDetailActivity a, OrderDetail orderDetail) {
		a.orderDetail = orderDetail;
	}

	public static void setEnvelope(OrderDetailActivity a, RedEnvelope envelope) {
		a.envelope = envelope;
	}

	public static void setCancelled(OrderDetailActivity a, boolean cancelled) {
		a.cancelled = cancelled;
	}

	public static void setRefunding(OrderDetailActivity a, boolean refunding) {
		a.refunding = refunding;
	}

	public static void loadOrder(OrderDetailActivity a) {
		a.loadOrder();
	}

	public static void bindDetail(OrderDetailActivity a, OrderDetail orderDetail) {
		a.bindDetail(orderDetail);
	}

	/**
	 * The icon shows only once both setOrderDetail and setEnvelope have stored non-null values
	 * before this call.
	 */
	public static void updateQhbaoVisibility(OrderDetailActivity a) {
		a.updateQhbaoVisibility();
	}

	/**
	 * Called after a successful load to hide the loading container and reveal the content.
	 */
	public static void showLoadingContent(OrderDetailActivity a) {
		a.showLoadingContent();
	}

	public static void showLoadingError(OrderDetailActivity a) {
		a.showLoadingError();
	}

	public static void submitCancel(OrderDetailActivity a, String session, int orderId) {
		a.submitCancel(session, orderId);
	}

	public static void submitRefund(OrderDetailActivity a, String session, int orderId) {
		a.submitRefund(session, orderId);
	}
}
