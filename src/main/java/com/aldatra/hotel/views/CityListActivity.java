/*
 * City picker with a letter index bar and a floating letter overlay. Creation wires the title, a
 * close button, the city list, the index bar listener, the overlay, a Handler and a hide-overlay
 * runnable, then builds the adapter over AppUtils.getCityList. The many static accessors let
 * helper listener, adapter and runnable classes that receive this activity read or replace its
 * private state, which is why the index, handler and overlay fields live here rather than in those
 * helpers.
 */
package com.aldatra.hotel.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

import unnamed.CityItemClickListener;
import unnamed.CityListAdapter;
import unnamed.CityListCloseListener;
import unnamed.CityLetterTouchListener;
import unnamed.HideOverlayRunnable;

public class CityListActivity extends BaseActivity {
	private ListView listView;
	private CityLetterListView letterListView;
	private BaseAdapter adapter;

	private TextView letterOverlay; // 字母弹出
	/**
	 * Meant to map an index letter to a list position; it starts empty and can be replaced
	 * wholesale through setLetterPositions.
	 */
	private HashMap<String, Integer> letterPositions;

	// 存放拼音列表
	private String[] sections;
	private Handler handler;
	private HideOverlayRunnable scrollListener;
	private List<City> cities;

	private TextView titleView;
	private ImageView rightImage;

	public static android.widget.ListView getListView(CityListActivity cityListActivity) {
		return cityListActivity.listView;
	}

	/**
	 * Returns the map it was given, so a caller can assign and use it in one expression.
	 */
	public static java.util.HashMap setLetterPositions(CityListActivity cityListActivity, java.util.HashMap letterPositions) {
		cityListActivity.letterPositions = letterPositions;
		return letterPositions;
	}

	/**
	 * Same assign-and-return pattern as setLetterPositions, for the sections array.
	 */
	public static String[] setSections(CityListActivity cityListActivity, String[] sections) {
		cityListActivity.sections = sections;
		return sections;
	}

	public static java.util.HashMap getLetterPositions(CityListActivity cityListActivity) {
		return cityListActivity.letterPositions;
	}

	public static String[] getSections(CityListActivity cityListActivity) {
		return cityListActivity.sections;
	}

	public static android.widget.TextView getOverlay(CityListActivity cityListActivity) {
		return cityListActivity.letterOverlay;
	}

	public static Handler getHandler(CityListActivity cityListActivity) {
		return cityListActivity.handler;
	}

	public static HideOverlayRunnable getScrollListener(CityListActivity cityListActivity) {
		return cityListActivity.scrollListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_city_list);
		initViews();
	}

	private void initViews() {
		// 设置标题
		titleView = (TextView) findViewById(R.id.frame_title);
		titleView.setText("选择城市");

		rightImage = (ImageView) this.findViewById(R.id.frame_right_image);
		// The right header image is disabled as well as hidden, so it cannot be clicked while
		// invisible.
		rightImage.setEnabled(false);
		rightImage.setVisibility(View.INVISIBLE);

		Button closeButton = (Button) this.findViewById(R.id.closeButton);
		closeButton.setEnabled(true);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new CityListCloseListener(this));

		listView = (ListView) findViewById(R.id.city_list);
		letterListView = (CityLetterListView) findViewById(R.id.cityLetterListView);

		cities = AppUtils.getCityList();

		// The index bar listener is attached before letterPositions, handler and the runnable
		// exist, so no touch must reach it before initViews returns, as is the case on the UI
		// thread.
		letterListView.setOnTouchingLetterChangedListener(new CityLetterTouchListener(this, null));
		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		scrollListener = new HideOverlayRunnable(this, null);
		// The overlay is created before the adapter, so helpers built from this activity can
		// already fetch it through getOverlay.
		showOverlay();
		setupAdapter(cities);
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	private void setupAdapter(List<City> cities) {
		// A null list leaves the ListView with no adapter, so the screen shows an empty list.
		if (cities != null) {
			adapter = new CityListAdapter(this, this, cities);
			listView.setAdapter(adapter);
		}
	}


	private void showOverlay() {
		// The overlay is added straight to the WindowManager, outside the layout, so it floats
		// above the list; onDestroy removes it.
		letterOverlay = (TextView) LayoutInflater.from(this).inflate(R.layout.dia_city_overlay, null);
		// Starts invisible; the two flags below stop it taking focus or touches, so input passes
		// through to the list beneath.
		letterOverlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(letterOverlay, lp);
	}
	@Override
	protected void onDestroy() {
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(letterOverlay);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back reports RESULT_CANCELED to any caller and plays a slide-in and scale-out transition
		// instead of the default animation.
		setResult(Activity.RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.base_slide_left_in, R.anim.activity_scale_out_bottom);
	}

}
