/*
 * Shows one hotel order. It reads the order summary from the launching Intent, asks the server for
 * the full detail and builds the screen: pay-status label, hotel photo, a non-interactive map and
 * action buttons. Detail fields are filled in later by updateViews. That method also sets
 * orderState, which decides what the status button does in onClick. The static accessors at the
 * end let listener and handler classes in another package read and change the activity's private
 * state. onCreate's call order matters because each step relies on fields that the step before it
 * creates.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.NewOrderRoomAdapter;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.dialog.CustomDialog;
import com.aldatra.hotel.component.handler.ReadingHandler;
import com.aldatra.hotel.models.RequestListInfo;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import unnamed.BackClickListener;
import unnamed.CallHotelPositiveListener;
import unnamed.CancelOrderClickListener;
import unnamed.OrderHotelMapClickListener;
import unnamed.NewOrderDetailAlertDismissListener;
import unnamed.NewOrderDetailDialogDismissListener;
import unnamed.NewOrderDetailDismissListener;
import unnamed.NewOrderDetailImageListener;
import unnamed.NewOrderDetailResponseHandler;
import unnamed.OrderStatusHandler;

/**
 * One onClick serves the status button, pay button, phone row and hotel image, told apart by
 * comparing view ids.
 */
public class NewOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	private String tag = NewOrderDetailActivity.class.getSimpleName();
	
	private int requestCode = -1;
	
	private TextView liveTimeTextView, hotelNameTextView,verifyCodeTextView,orderIdTextView,createTimeTextView,hotelPhoneTextView;
	
	private ImageView hotelImageView;
	private MapView mapView;
	
	private LatLng hotelLocation;
	private BaiduMap baiduMap;
	private UiSettings mapUiSettings;
	
	DisplayImageOptions imageOptions;
    public TextView roomNameTextView,bedTypeTextView, roomPriceTextView, roomLasthourTextview,payOnlineTextView;
    public TextView roomPayStatus;
    private TextView titleTextView;// header text
    
    private Button topButton,payButton,statusButton;
    
    private RelativeLayout bottomLayout,phoneLayout,mapLayout;
    
    private NewOrderRoomAdapter roomAdapter;
    
    private MapStatusUpdate mapStatusUpdate;
    
    private ProgressBar progressBar;
    
    // 100 cancelable, 101 to evaluate, 102 canceled, 103 expired, 104 evaluated
    private int orderState = 0;
	private final int payFailedStatus = 2;
	private final int refundingStatus = 3;
	private final int refundedStatus = 4;
	private final int refundFailedStatus = 5;
    
    private AsyncHttpResponseHandler detailResponseHandler;// ResponseHandler of the network request
    private ReadingHandler readingHandler;// handler showing the loading dialog on the screen

	private RequestListInfo orderInfo;// data passed in from the order list
	
	private RequestListInfo detailInfo;// order detail being shown
	
	private LinearLayout buttonLayout;
	
	private int handlerState = 0;
	/**
	 * Built with this activity so that it can act on it; sendMessage and onActivityResult both
	 * post to it.
	 */
	private Handler messageHandler = new OrderStatusHandler(this);
	
	/**
	 * Puts the code in arg1, not in what, and the status text in obj; nothing is sent if the
	 * handler is null.
	 */
	private void sendMessage(int what, String status) {
		if (messageHandler != null) {
			Message msg = new Message();
			msg.arg1 = what;
			msg.obj = status;
			messageHandler.sendMessage(msg);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_layout_order_main);
		
		// Must run first, because getData reads orderInfo's order id.
		initIntentData();// read the data passed in by the Intent

		// Runs before initViews: it creates detailInfo and imageOptions, and initViews reads the
		// hotel phone from detailInfo and passes imageOptions to the image loader.
		getData();// request the order detail

		initViews();// set up the views
	}

	// read the data passed in by the Intent and keep it
	private void initIntentData() {
		Intent intent = getIntent();
		orderInfo = new RequestListInfo();
		orderInfo.setHotelPhotoUrl(intent.getStringExtra("hotelPhotoUrl"));
		orderInfo.setHotelId(intent.getStringExtra("hotelId"));
		// A missing extra gives 0; the evaluate branch in onClick treats 0 as having no order.
		orderInfo.setOrderId(intent.getIntExtra("orderId", 0));
		orderInfo.setPayStatus(intent.getIntExtra("payStatus", 0));
        // Non-zero means online payment: initViews then shows the online label, and the pay button
        // opens the payment screen instead of a tip dialog.
        orderInfo.setIsOnlinePay(intent.getIntExtra("KEY_ISONLINE_PAY", 0));
	}
	
	// set up the views and handle them according to the pay status
	private void initViews(){
		readingHandler = new ReadingHandler(this);
		roomNameTextView = (TextView) findViewById(R.id.txt_room_name);
		this.bedTypeTextView = (TextView)findViewById(R.id.txt_bed);
		roomPriceTextView = (TextView) findViewById(R.id.txt_room_price);
		roomLasthourTextview = (TextView) findViewById(R.id.order_detail_lasthour);
		titleTextView = (TextView) findViewById(R.id.txt_top_title);
		titleTextView.setText("\u8ba2\u5355\u8be6\u60c5");
		topButton = (Button) findViewById(R.id.btn_top_back);
		roomPayStatus=(TextView)findViewById(R.id.txt_pay_room_status);
		payOnlineTextView = (TextView) findViewById(R.id.txt_order_online_status);
		
		// A missing extra leaves this 0, so the online label keeps its layout visibility.
		if (orderInfo != null && orderInfo.getIsOnlinePay() != 0) {
			payOnlineTextView.setVisibility(View.VISIBLE);
		}
		
		topButton.setVisibility(View.VISIBLE);
		topButton.setOnClickListener(new BackClickListener(this));
		
		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(this);
		// Pay status 0 to 6 each picks a label, and 3 and 6 share the same text; any other value
		// leaves the label's layout default.
		switch (orderInfo.getPayStatus()) {
		case 0:
			roomPayStatus.setText("\u672a\u652f\u4ed8");
			break;
		case 1:
			roomPayStatus.setText("\u5df2\u652f\u4ed8");
			break;
		case 2:
			roomPayStatus.setText("\u652f\u4ed8\u5931\u8d25");
			break;
		case 3:
			roomPayStatus.setText("\u9000\u6b3e\u4e2d");
			break;
		case 4:
			roomPayStatus.setText("\u5df2\u9000\u6b3e");
			break;
		case 5:
			roomPayStatus.setText("\u9000\u6b3e\u5931\u8d25");
			break;
		case 6:
			roomPayStatus.setText("\u9000\u6b3e\u4e2d");
			break;
		}
	    phoneLayout = (RelativeLayout) findViewById(R.id.relative_hotel_phone);
	    phoneLayout.setOnClickListener(this);
	    hotelPhoneTextView = (TextView) findViewById(R.id.txt_hotel_phone);
	    // detailInfo here is still the empty object made in getData; updateViews sets the phone
	    // again once the detail is filled in.
	    hotelPhoneTextView.setText(detailInfo.getHotelPhone());
	    liveTimeTextView = (TextView) findViewById(R.id.txt_livetime);
	    hotelNameTextView = (TextView) findViewById(R.id.txt_hotel_name);
	    bottomLayout = (RelativeLayout) findViewById(R.id.linear_order_main_bottom);
	    verifyCodeTextView = (TextView) findViewById(R.id.txt_verify_code);
	    statusButton = (Button) findViewById(R.id.btn_pay_room);
	    statusButton.setOnClickListener(this);
		createTimeTextView = (TextView) findViewById(R.id.txt_create_time);
		mapLayout = (RelativeLayout) findViewById(R.id.rl_map);
		buttonLayout = (LinearLayout)findViewById(R.id.linear_new_order_button);
		roomAdapter=new NewOrderRoomAdapter(this);
		orderIdTextView = (TextView) findViewById(R.id.txt_order_create_id);
		progressBar = (ProgressBar) findViewById(R.id.progress_map);
		mapView = (MapView) findViewById(R.id.map_order);
		baiduMap = mapView.getMap();
		mapUiSettings = baiduMap.getUiSettings();
		
		// Zoom level 15 is set first; the later centring with newLatLng moves only the centre and
		// keeps this zoom.
		mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
		baiduMap.setMapStatus(mapStatusUpdate);
		// One listener on both the surrounding layout and the map view, so a tap on either takes
		// the same action.
		OrderHotelMapClickListener listener = new OrderHotelMapClickListener(this);
        mapLayout.setOnClickListener(listener);
        mapView.setOnClickListener(listener);
        // The marker is added and the map centred only when a hotel location is known.
        if (hotelLocation != null) {
        	MarkerOptions markerOptions = new MarkerOptions()
    		.position(hotelLocation)
    		.icon(BitmapDescriptorFactory.fromResource(R.drawable.order_detail_hotel_ensure));
        	baiduMap.addOverlay(markerOptions);
        	mapStatusUpdate = MapStatusUpdateFactory.newLatLng(hotelLocation);
        	baiduMap.setMapStatus(mapStatusUpdate);
        }
        // Each removeViewAt(1) shifts the later children down one place, so three calls remove
        // what were the map view's children at indices 1, 2 and 3; fewer than four children would
        // throw.
        mapView.removeViewAt(1);
		mapView.removeViewAt(1);
		mapView.removeViewAt(1);
		
	    hotelImageView = (ImageView) findViewById(R.id.img_hotel_pic);
	    hotelImageView.setOnClickListener(this);
		// Asks for a 130x130 variant by putting a suffix before the last dot, e.g. "img/h1.jpg"
		// becomes "img/h1_130_130.jpg" and "a.b.png" becomes "a.b_130_130.png".
		String newUrl = orderInfo.getHotelPhotoUrl();
		// Null, blank or dot-free URLs become null, so the loader is given no address.
		if (newUrl==null||"".equals(newUrl.trim())||!newUrl.contains(".")) {
			newUrl = null;
		}else{
			int index = newUrl.lastIndexOf(".");
			String urlPrefix = newUrl.substring(0, index);
			String urlSuffix = newUrl.substring(index);
			newUrl = urlPrefix+"_130_130"+urlSuffix;
			
		}
		loadHotelImage(newUrl);
	}
	
	private void loadHotelImage(String imgUrl){
		
		// Uses the memory- and disc-caching RGB_565 options built in getData; the listener gets
		// this activity.
		ImageLoader.getInstance().displayImage(imgUrl, hotelImageView, imageOptions, new NewOrderDetailImageListener(this));
	}
	
	 // request the order detail from the server
	public void getData(){
		// Replaced before the request starts, so views read an empty object, not null, until the
		// detail is available.
		detailInfo = new RequestListInfo();
		// The response goes to NewOrderDetailResponseHandler, which can reach setDetailInfo and
		// updateViews through the static accessors below.
		DataAcquire.getOrderDetail(SessionManager.getUserAccessToken(), orderInfo.getOrderId(), new NewOrderDetailResponseHandler(this));
		
		 // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory for the
		 // thumbnail.
		 imageOptions = new DisplayImageOptions.Builder()
         .cacheInMemory(true)
         .cacheOnDisc(true)
         .bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}
	
	// update every view from the parsed detail
	private void updateViews(){
		
		// Reads every field from detailInfo, so this must run only after the detail has been
		// stored with setDetailInfo.
		liveTimeTextView.setText(detailInfo.getLiveTime()+" \u5165\u4f4f");
		hotelNameTextView.setText(detailInfo.getHotelName());
		verifyCodeTextView.setText("\u9a8c\u8bc1\u7801: "+detailInfo.getVerifyCode());
		TextView hotelAddressTextView = (TextView) findViewById(R.id.txt_hotel_address);
		hotelAddressTextView.setText(detailInfo.getHotelAddress());
		orderIdTextView.setText(""+detailInfo.getOrderId());

		createTimeTextView.setText(""+detailInfo.getCreateTime());
		hotelPhoneTextView.setText(detailInfo.getHotelPhone());
		
		// Payment starts disabled; only the branch that sets orderState 100 turns it back on, and
		// only when the pay status from the Intent is 0.
		disablePayButton();
		
		// change the screen according to the order status
		if("\u5df2\u8fc7\u671f".equals(detailInfo.getStatus())){
			// A status string that matches no branch leaves orderState and the bottom bar
			// unchanged, so a status-button click then does nothing.
			orderState = 103;
			bottomLayout.setVisibility(View.GONE);
			
		}else if("\u672a\u5165\u4f4f".equals(detailInfo.getStatus())){
			enableStatusButton();
			if (orderInfo.getPayStatus()==0) {
				enablePayButton();
			}
			orderState = 100;
			bottomLayout.setVisibility(View.VISIBLE);
			
		}else if("\u5f85\u8bc4\u4ef7".equals(detailInfo.getStatus())||"\u5df2\u5165\u4f4f".equals(detailInfo.getStatus())){
			enableStatusButton();
			// For a stay that has begun with pay status 0, the label is overwritten with the
			// pay-at-hotel text.
			if (orderInfo.getPayStatus()==0) {
				roomPayStatus.setText("\u5df2\u5230\u5e97\u652f\u4ed8");
			}
			statusButton.setText(SessionManager.getString(R.string.order_status_evaluate));
			orderState = 101;
			bottomLayout.setVisibility(View.GONE);
			
		}else if("\u5df2\u53d6\u6d88".equals(detailInfo.getStatus())){
			disableStatusButton();
			orderState = 102;
			bottomLayout.setVisibility(View.GONE);
			
		}else if("\u5df2\u8bc4\u4ef7".equals(detailInfo.getStatus())||"\u5df2\u8bc4\u8bba".equals(detailInfo.getStatus())){
			enableStatusButton();
			statusButton.setText(SessionManager.getString(R.string.order_status_check));
			orderState = 104;
			bottomLayout.setVisibility(View.GONE);
		}
		
		// Last hours, room type and price are shown whatever the status.
		roomLasthourTextview.setText(detailInfo.getLastHour()+"\u5c0f\u65f6");
		roomNameTextView.setText(detailInfo.getRoomType());
		roomPriceTextView.setText(detailInfo.getPrice()+"\u5143");
		// The hotel's position comes with the detail: mark it and centre the map there.
		hotelLocation = MapUtils.covertToGeoPoint(detailInfo.getHotelLatlng());
		if (hotelLocation != null) {
			// Adds a marker each time this runs; existing overlays are not cleared first.
			baiduMap.addOverlay(new MarkerOptions().position(hotelLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.order_detail_hotel_ensure)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(hotelLocation));
		}
	}
	
	// disable the pay button
	private void disablePayButton() {
		payButton.setEnabled(false);
		payButton.setTextColor(SessionManager.getColor(R.color.gray_order_complete));
	}
	
	// enable the pay button
	private void enablePayButton() {
		payButton.setEnabled(true);
		payButton.setTextColor(SessionManager.getColor(R.color.black_font));
	}
	
	// disable the cancel/evaluate/check button
	private void disableStatusButton(){
		statusButton.setTextColor(SessionManager.getColor(R.color.gray_order_complete));
		statusButton.setEnabled(false);
	}
	// enable it
	private void enableStatusButton(){
		statusButton.setEnabled(true);
		statusButton.setTextColor(SessionManager.getColor(R.color.black_font));
	}
	
	// lifecycle
	@Override
	protected void onResume() {
		super.onResume();
		// The map view must get the activity's resume and pause calls to keep its rendering in
		// step with the lifecycle.
		mapView.onResume();
		// Re-applied on every resume, so the map stays display-only when the user comes back to
		// the screen.
		disableMapViewControl();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	/**
	 * Turns off clicks and every gesture, so the map only displays the hotel; taps on the
	 * surrounding layout still reach OrderHotelMapClickListener.
	 */
	public void disableMapViewControl(){
		// Turning off clicks and enabling on the view, together with the gesture flags, keeps
		// touches from moving, zooming, rotating or tilting the map.
		mapView.setClickable(false);
		mapView.setEnabled(false);
		mapUiSettings.setZoomGesturesEnabled(false);
		mapUiSettings.setScrollGesturesEnabled(false);
		mapUiSettings.setCompassEnabled(false);
		mapUiSettings.setRotateGesturesEnabled(false);
		mapUiSettings.setAllGesturesEnabled(false);
		mapUiSettings.setOverlookingGesturesEnabled(false);
	}
	
	// click events
	@Override
	public void onClick(View v) {
		if (v.getId()==statusButton.getId()) {
			// orderState starts at 0 and 102 and 103 have no case, so the button does nothing in
			// those states.
			switch (orderState) {
			case 101:
				MobclickAgent.onEvent(NewOrderDetailActivity.this, Constants.orderDetail_evaluateHotel);
				DFBLog.e(tag, "orderMainInfo.getHotelId()="+orderInfo.getHotelId()+",orderMainInfo.getOrderId()="+orderInfo.getOrderId());
				// Evaluation needs a hotel id and a non-zero order id from the Intent; without
				// them a toast explains the problem.
				if (!TextUtils.isEmpty(orderInfo.getHotelId()) && orderInfo.getOrderId() != 0) {
					Intent judgeIntent = new Intent(this,OrderJudgeActivity.class);
					judgeIntent.putExtra("nick_name",orderInfo.getUsername());
					judgeIntent.putExtra("hotel_id",orderInfo.getHotelId());
					judgeIntent.putExtra("order_id",String.valueOf(orderInfo.getOrderId()));
					// Request code 4 is the one onActivityResult acts on when the evaluation
					// screen returns.
					startActivityForResult(judgeIntent, 4);
				}else {
					Toast.makeText(this, getResources().getText(R.string.no_hotel_id), Toast.LENGTH_LONG).show();
				}
				
				break;
			case 100:
				cancelOrder();
				
				break;
			case 104:
				// Takes the id from the server detail; the evaluate case above uses the id from
				// the Intent.
				long orderId = detailInfo.getOrderId();
				Intent intent = new Intent(this, OrderEstimateActivity.class);
				intent.putExtra("orderId", String.valueOf(orderId));
				startActivity(intent);
				break;
			}
		}else if (v.getId()==phoneLayout.getId()) {
			// Asks to confirm the call, showing the hotel name and phone from detailInfo; the
			// positive listener is given this activity.
			CustomDialog customDialog = new CustomDialog(this);
			customDialog.setMessage("\u662f\u5426\u62e8\u6253"+detailInfo.getHotelName()+"\u7535\u8bdd\uff1a"+detailInfo.getHotelPhone());
			customDialog.setPositiveButton("\u62e8\u6253",new CallHotelPositiveListener(NewOrderDetailActivity.this));
			customDialog.setNegativeButton("\u53d6\u6d88", new NewOrderDetailDismissListener(this));
			customDialog.show();
		}else if (v.getId()==payButton.getId()) {
			// Checked in order: already paid shows a toast, offline payment shows the pay tip
			// dialog, and otherwise the payment screen opens.
			if (orderInfo.getPayStatus() == 1) {
				Toast.makeText(this, "\u5df2\u652f\u4ed8", Toast.LENGTH_SHORT).show();
            } else if (orderInfo.getIsOnlinePay() == 0) {
            	CustomDialog customDialog = new CustomDialog(this);
            	customDialog.setMessage(SessionManager.getString(R.string.tip_pay));
            	customDialog.setPositiveButton("\u77e5\u9053\u4e86", new NewOrderDetailDialogDismissListener(this));
				customDialog.show();
            } else {
            	// Order type, room, hours, price and id all come from detailInfo, so they are
            	// empty until the detail is shown.
            	Intent intent = new Intent();
            	intent.setClass(this, NewPayOrderActivity.class);
            	intent.putExtra("hotelName", detailInfo.getHotelName());
            	intent.putExtra("orderType", detailInfo.getOrderType());
            	intent.putExtra("roomType", detailInfo.getRoomType());
            	intent.putExtra("lastHour", detailInfo.getLastHour());
            	intent.putExtra("roomPrice", detailInfo.getPrice());
            	intent.putExtra("orderId", detailInfo.getOrderId());
            	startActivity(intent);
            }

		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, and only request code 4 from the evaluate flow.
		if (resultCode ==RESULT_OK) {
			Intent intent = getIntent();
			switch (requestCode) {
			case 4:
				
				// obtainMessage(5) puts 5 in the what field, while sendMessage carries its code in
				// arg1, so the handler gets the two codes in different fields.
				messageHandler.obtainMessage(5).sendToTarget();
				enableStatusButton();
				statusButton.setText(SessionManager.getString(R.string.order_status_check));
				bottomLayout.setVisibility(View.GONE);
				// Returns the launching Intent as result data, so the screen that opened this one
				// also sees RESULT_OK.
				setResult(RESULT_OK, intent);
				break;
			}
		}
	}
	
	/**
	 * Cancel the order
	 */
	private synchronized void cancelOrder() {
		// Logs an analytics event, then only shows a confirm dialog; the cancellation itself is
		// left to CancelOrderClickListener.
		MobclickAgent.onEvent(NewOrderDetailActivity.this, Constants.orderDetail_cancleOrder);
		CustomDialog cancelDialog = new CustomDialog(this);
		cancelDialog.setMessage(R.string.tip_cancel_book);
		cancelDialog.setNegativeButton(R.string.no,new NewOrderDetailAlertDismissListener(this));
		cancelDialog.setPositiveButton(R.string.yes,new CancelOrderClickListener(this));
		cancelDialog.show();// show the cancel order dialog
	}
	
	private void showToast(){
		ToastUtils toastUtils = new ToastUtils(this);
		toastUtils.toast(SessionManager.getString(R.string.cancel_successfully));
	}
	
	// listen for pay status changes
	@Override
	public void PayStatusChange() {
		// Hook from BaseActivity: marks the order as paid in the label and locks the pay button;
		// orderInfo's stored pay status is left unchanged.
		super.PayStatusChange();
		Log.e(tag, "\u76d1\u542c----------------");
		roomPayStatus.setText("\u5df2\u652f\u4ed8");
		disablePayButton();
	}
	

	/**
	 * Static accessors for the listener and handler classes in unnamed.
	 */
	public static ProgressBar getProgressBar(NewOrderDetailActivity activity) {
		return activity.progressBar;
	}

	/**
	 * Replaces the detail object that updateViews and the click handlers read, so it should be
	 * called before updateViews.
	 */
	public static void setDetailInfo(NewOrderDetailActivity activity, RequestListInfo detailInfo) {
		activity.detailInfo = detailInfo;
	}

	public static RequestListInfo getDetailInfo(NewOrderDetailActivity activity) {
		return activity.detailInfo;
	}

	public static RequestListInfo getOrderInfo(NewOrderDetailActivity activity) {
		return activity.orderInfo;
	}

	public static ReadingHandler getReadingHandler(NewOrderDetailActivity activity) {
		return activity.readingHandler;
	}

	/**
	 * Static entry to updateViews for outside classes, as it is private here.
	 */
	public static void updateViews(NewOrderDetailActivity activity) {
		activity.updateViews();
	}

	public static void disablePayButton(NewOrderDetailActivity activity) {
		activity.disablePayButton();
	}

	public static void disableStatusButton(NewOrderDetailActivity activity) {
		activity.disableStatusButton();
	}

	public static void showToast(NewOrderDetailActivity activity) {
		activity.showToast();
	}

	public static void sendMessage(NewOrderDetailActivity activity, int what, String status) {
		activity.sendMessage(what, status);
	}
}
