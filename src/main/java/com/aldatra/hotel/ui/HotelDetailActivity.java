/*
 * Shows one hotel's details, chosen by the intent_hotel_id extra, with a photo pager, a room list,
 * notes and an introduction. onCreate finds the views, binds listeners and starts loading the
 * detail. The callback, refresh handler and page listener receive this activity and can reach its
 * private state and methods through the static accessors. The loaded detail is kept in hotelDetail
 * and drawn by showHotelDetail, while showContentState and showErrorState switch between the
 * content and the loading/error layout. Clicks open the map, call the hotel or retry a failed
 * load, and loadRoomPrice requests prices for a room or for the whole hotel.
 */
package com.aldatra.hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.HotelDetailPicAdapter;
import com.aldatra.hotel.base.BaseActivity;
import com.aldatra.hotel.models.HotelDetail;
import com.aldatra.hotel.models.Room;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DetailRefreshHandler;
import com.aldatra.hotel.net.DataAcquire;
import unnamed.HotelDetailCallback;
import unnamed.PhotoPageChangeListener;
import unnamed.RoomListAdapter;
import unnamed.RoomPriceCallback;
import unnamed.DialogHelper;

public class HotelDetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView nameView;
	private TextView starView;
	private RatingBar ratingBar;
	private PtrFrameLayout refreshLayout;
	private HotelDetailPicAdapter picAdapter;
	private ViewPager picPager;
	private TextView picIndexView;
	private TextView dayangNotifyView;

	private TextView addressView;
	private ListView roomListView;
	private RoomListAdapter roomAdapter;
	
	private View notesLayout;
	private TextView notesView; // 温馨提醒
	private View introduceLayout;
	private TextView introduceView; // 酒店介绍

	private View bottomBar;
	private View lookAddressLayout;
	private View phoneLayout;
	
	private ScrollView detailScrollView;
	
	protected View loadingView;
	protected View errorView;

	/**
	 * Defaults to 0 when the intent has no id; the same value is reused for retries and reloads.
	 */
	private int hotelId;
	/**
	 * Null until setHotelDetail stores a result, so the click cases that read it do nothing before
	 * a detail has arrived.
	 */
	private HotelDetail hotelDetail;

	/**
	 * Updated in place by showHotelDetail, after which the room adapter is notified.
	 */
	private List<Room> rooms = new ArrayList<Room>();
	private ArrayList<String> pictures = new ArrayList<String>();

	// 供回调类访问的静态方法
	public static Activity getActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	public static HotelDetail setHotelDetail(HotelDetailActivity owner, HotelDetail detail) {
		owner.hotelDetail = detail;
		return detail;
	}

	/**
	 * Restarts the full load for the given id, including the loading dialog.
	 */
	public static void reloadHotelDetail(HotelDetailActivity owner, int hotelId) {
		owner.loadHotelDetail(hotelId);
	}

	public static int getHotelId(HotelDetailActivity owner) {
		return owner.hotelId;
	}

	public static void displayHotelDetail(HotelDetailActivity owner, HotelDetail detail) {
		owner.showHotelDetail(detail);
	}

	public static ArrayList<String> getPictures(HotelDetailActivity owner) {
		return owner.pictures;
	}

	public static TextView getPicIndexView(HotelDetailActivity owner) {
		return owner.picIndexView;
	}

	public static HotelDetail getHotelDetail(HotelDetailActivity owner) {
		return owner.hotelDetail;
	}

	public static void showContent(HotelDetailActivity owner) {
		owner.showContentState();
	}

	public static void showError(HotelDetailActivity owner) {
		owner.showErrorState();
	}

	public static Activity getHostActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	public static PtrFrameLayout getRefreshLayout(HotelDetailActivity owner) {
		return owner.refreshLayout;
	}

	public static Activity getContextActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	public static Activity getDialogActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	public static Activity getOwnerActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	public static Activity getCurrentActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	public static Activity getBaseActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	public static Activity getUiActivity(HotelDetailActivity owner) {
		return owner.activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_detail);
		hotelId = getIntent().getIntExtra("intent_hotel_id", 0);
		
		initViews();
		loadHotelDetail(hotelId);
		// Starts a timed analytics event that onDestroy ends under the same key, so the pair
		// measures how long the screen stays open.
		MobclickAgent.onEventBegin(this,
				"HotelDetails_ViewTime");
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MobclickAgent.onEventEnd(this,
				"HotelDetails_ViewTime");
	}
	
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.imbtn_left);
		nameView = (TextView) findViewById(R.id.tv_hotel_name);
		starView = (TextView) findViewById(R.id.tv_hotel_star);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		
		refreshLayout = (PtrFrameLayout) findViewById(R.id.p2r_layout);
		
		detailScrollView = (ScrollView) findViewById(R.id.scrollView);
		
		
		picPager = (ViewPager) findViewById(R.id.vp_hotel_pics);
		picIndexView = (TextView) findViewById(R.id.tv_pic_index);
		dayangNotifyView = (TextView) findViewById(R.id.tv_notify_dayang);
		
		addressView = (TextView) findViewById(R.id.tv_hotel_address);
		roomListView = (ListView) findViewById(R.id.lv_rooms);
		
		notesLayout = findViewById(R.id.hotel_notes_layout);
		notesView = (TextView) findViewById(R.id.tv_hotel_notes);
		introduceLayout = findViewById(R.id.hotel_introduce_layout);
		introduceView = (TextView) findViewById(R.id.tv_hotel_introduce);
		
		bottomBar = findViewById(R.id.ll_bottom);
		lookAddressLayout = findViewById(R.id.rl_hotel_look_address);
		phoneLayout = findViewById(R.id.rl_hotel_detail_phone);

		// Keeps pull-to-refresh from reacting while the photo pager is swiped sideways.
		refreshLayout.disableWhenHorizontalMove(true);
		

		picAdapter = new HotelDetailPicAdapter(activity, pictures);
		picPager.setAdapter(picAdapter);
		
		roomAdapter = new RoomListAdapter(activity, rooms);
		roomListView.setAdapter(roomAdapter);
		
		loadingView = findViewById(R.id.comm_loading_status_layout);
		errorView = findViewById(R.id.ll_comm_loading_error);

		errorView.setOnClickListener(this);
		// bindListeners uses views found above, so it has to stay after them.
		bindListeners();
		
		//初始化房间没有焦点
		roomListView.setFocusable(false);
		detailScrollView.scrollTo(0, 20);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		addressView.setOnClickListener(this);
		lookAddressLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		
		refreshLayout.setPtrHandler(new DetailRefreshHandler(this));
		
		picPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}
	
	/**
	 * 加载酒店详情
	 * @param hotelId
	 */
	private void loadHotelDetail(int hotelId) {
		// The loading dialog opens before the asynchronous request, and the callback receives this
		// activity.
		showLoadingDialog();
		DataAcquire.getHotelDetail(hotelId,
				new HotelDetailCallback(this));
	}
	
	private void showHotelDetail(HotelDetail detail) {
		//名称和星级
		nameView.setText(detail.name);
		// With starNum 0 the text from star is shown instead of the rating bar; otherwise the bar
		// shows starNum stars, so 4 gives four.
		if(detail.starNum == 0) {
			ratingBar.setVisibility(View.GONE);
			starView.setVisibility(View.VISIBLE);
			starView.setText(detail.star);
		}
		else {
			starView.setVisibility(View.GONE);
			ratingBar.setVisibility(View.VISIBLE);
			ratingBar.setNumStars(detail.starNum);
		}
		//地址
		addressView.setText(detail.address);
		//大洋提醒 和 房间显示/隐藏
		if("N".equals(detail.isOn)) {
			dayangNotifyView.setVisibility(View.VISIBLE);
			roomAdapter.setBookable(false);
		}
		else {
			dayangNotifyView.setVisibility(View.GONE);
			roomAdapter.setBookable(true);
		}
		//图片
		List<String> photos = detail.photos;
		// A null or empty photo list leaves the earlier pictures in place and only hides the index
		// label.
		if(photos != null && photos.size() > 0) {
			pictures.clear();
			pictures.addAll(photos);
			picAdapter.notifyDataSetChanged();
			//显示图片数量提示
			picIndexView.setVisibility(View.VISIBLE);
			// The counter starts at the first page, so 5 photos give 1 / 5.
			picIndexView.setText("1 / " + photos.size());
		}
		else {
			picIndexView.setVisibility(View.GONE);
		}
		//房间
		List<Room> rooms = detail.rooms;
		// As with photos, a null or empty room list keeps the rooms already shown.
		if(rooms != null && rooms.size() > 0) {
			this.rooms.clear();
			this.rooms.addAll(rooms);
			roomAdapter.notifyDataSetChanged();
		}

		if (!TextUtils.isEmpty(detail.hotelComment)) {
			notesLayout.setVisibility(View.VISIBLE);
			notesView.setText(detail.hotelComment);
		} else {
			notesLayout.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(detail.hotelintroduce)) {
			introduceLayout.setVisibility(View.VISIBLE);
			introduceView.setText(detail.hotelintroduce);
		} else {
			introduceLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回键
		case R.id.imbtn_left:
			// Navigation runs before the analytics event is logged.
			onBackPressed();
            MobclickAgent.onEvent(activity,
                    "HotelDetails_Back_clk");
			break;
		case R.id.rl_hotel_look_address:
			//查看路线
			if(hotelDetail != null) {
				Intent intent = new Intent(activity, HotelMapActivity.class);
				intent.putExtra("intent_hotel_name", hotelDetail.name);
				intent.putExtra("intent_hotel_address", hotelDetail.address);
				intent.putExtra("intent_is_route", true);
				intent.putExtra("intent_hotel_latlng", hotelDetail.latlng);
				startActivity(intent);
                MobclickAgent.onEvent(activity,
                        "HotelDetails_LineView_clk");
			}
			break;
		case R.id.rl_hotel_detail_phone:
			if(hotelDetail != null) {
				// Uses the call_dialog_message2 string as the prompt for the hotel's phone number.
				DialogHelper.showCallDialog(
						activity, null,
						getString(R.string.call_dialog_message2), hotelDetail.phoneNumber);
			}
			break;
		case R.id.tv_hotel_address:
			//查看地理位置
			if(hotelDetail != null) {
				Intent intent = new Intent(activity, HotelMapActivity.class);
				intent.putExtra("intent_hotel_name", hotelDetail.name);
				intent.putExtra("intent_hotel_address", hotelDetail.address);
				intent.putExtra("intent_is_route", false);
				intent.putExtra("intent_hotel_latlng", hotelDetail.latlng);
				startActivity(intent);
			}
			break;
		//加载酒店失败
		case R.id.ll_comm_loading_error:
			// Retries the load with the same hotelId.
			loadHotelDetail(hotelId);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示 错误页面 状态
	 */
	private void showErrorState() {
		// Hides the pull-to-refresh content and the bottom bar, and shows the loading container
		// together with the error view.
		refreshLayout.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);

		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示 数据页面 状态
	 */
	private void showContentState() {
		// The reverse of showErrorState: content and bottom bar are shown, and the loading and
		// error views are hidden.
		refreshLayout.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}
	

	/**
	 * A timePeriod of 0 sends hotelId and any other value sends roomId, so timePeriod 2 with
	 * roomId 15 asks for room 15. publish_time and timePeriod are passed on to the callback.
	 */
	public void loadRoomPrice(final int timePeriod, final int roomId, final String publish_time) {
		showLoadingDialog();
		DataAcquire.getRoomPrice(timePeriod,
				timePeriod == 0 ? hotelId : roomId,
				new RoomPriceCallback(this, publish_time, timePeriod));
	}
}
