/*
 * Shows one flash-sale activity's hotels and switches the screen among three states. onCreate
 * reads the id and a starting status from the intent, shows that state at once and requests the
 * list. showHotels then takes status, start time, images and hotels from the server's answer and
 * shows the state again. showState is the one place that sets which layouts are visible, and it
 * restarts the countdown for a not-started activity. showCountdown reschedules itself every second
 * through the handler and switches to running once the start time has passed; onDestroy removes
 * the pending tick.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.NewHotelSeckillListViewAdapter;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.HotelActivityBean;
import com.aldatra.hotel.models.LeftTime;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀活动酒店列表: the hotels of one flash-sale activity (extras KEY_ACTIVITY_NAME,
 * KEY_ACTIVITY_ID, KEY_ACTIVITY_STATUS). Not started (1): the activity's preview image and a
 * countdown to its start, after which the list shows; running (2): the list; ended (3): the
 * activity's closing image. The server's answer brings the activity's current state. A hotel opens
 * its detail.
 */
public class NewHotelSeckillListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Status codes as the intent and the server send them; any other value hides every layout, the
	 * list included.
	 */
	public static final int STATUS_NOT_STARTED = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_ENDED = 3;

	private int activityId;
	private int status;
	/** SystemClock.elapsedRealtime() at which the activity starts; 0 while unknown. */
	private long startAt;

	/**
	 * Replaced, not filled, by each answer; the adapter gets the new list through reflush.
	 */
	private List<NewHotel> hotels = new ArrayList<NewHotel>();
	private NewHotelSeckillListViewAdapter adapter;

	private ListView listView;
	private TextView hotelNumberText;
	private View waitLayout;
	private View finishedLayout;
	private ImageView preImage;
	private ImageView endImage;
	private TextView daysText, hoursText, minutesText, secondsText;

	/**
	 * Created during construction on the main thread, so countdown ticks run on the UI thread and
	 * can touch views.
	 */
	private Handler handler = new Handler();
	/**
	 * A single shared Runnable, so that removeCallbacks in showState and onDestroy can find and
	 * cancel the pending tick.
	 */
	private Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			showCountdown();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_hotel_seckill_list_activity);
		// 0 when the extra is missing; the request is still sent with that id.
		activityId = getIntent().getIntExtra("KEY_ACTIVITY_ID", 0);
		// Without a status extra the screen shows the list until the server's answer brings the
		// real state.
		status = getIntent().getIntExtra("KEY_ACTIVITY_STATUS", STATUS_RUNNING);

		((TextView) findViewById(R.id.seckill_tv)).setText(getIntent().getStringExtra("KEY_ACTIVITY_NAME"));
		findViewById(R.id.seckill_back_button).setOnClickListener(this);
		hotelNumberText = (TextView) findViewById(R.id.seckill_hotel_number_textview);
		waitLayout = findViewById(R.id.activities_wait_layout);
		finishedLayout = findViewById(R.id.activitiy_finished_layout);
		preImage = (ImageView) findViewById(R.id.seckill_pre_imageview);
		endImage = (ImageView) findViewById(R.id.seckill_end_imageview);
		daysText = (TextView) findViewById(R.id.days_textview);
		hoursText = (TextView) findViewById(R.id.hours_textview);
		minutesText = (TextView) findViewById(R.id.minis_textview);
		secondsText = (TextView) findViewById(R.id.seconds_textview);

		listView = (ListView) findViewById(R.id.seckill_listview);
		adapter = new NewHotelSeckillListViewAdapter(this, hotels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// startAt is still 0 here, so a not-started activity shows a zero countdown and schedules
		// no tick until the answer sets the start time.
		showState();
		loadHotels();
	}

	private void loadHotels() {
		// Volley delivers both callbacks on the main thread, so they can update views directly.
		VolleyAquire.hotelActivityList(AppUtils.getCurentCityId(), activityId, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A null result from parsing is handled in showHotels like a network error.
				showHotels(DataResolve.resolveActivityHotelList(response));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the screen keeps the state it already shows.
				ToastUtils.show(NewHotelSeckillListActivity.this, SessionManager.getString(R.string.error_network_tip));
			}
		});
	}

	private void showHotels(HotelActivityBean bean) {
		if (bean == null) {
			ToastUtils.show(this, SessionManager.getString(R.string.error_network_tip));
			return;
		}
		// Only the first activity in the answer is used; without one, the current status and
		// startAt stay as they were.
		if (bean.activityList != null && !bean.activityList.isEmpty()) {
			HotelActivityBean.Activity activity = bean.activityList.get(0);
			status = activity.status;
			// startTimeLeft is seconds until the start, turned into an elapsedRealtime deadline
			// that changes to the wall clock cannot move: 90 s left at an elapsed time of
			// 1,000,000 ms gives 1,090,000. With 0 left, a not-started activity switches to
			// running at its first countdown step.
			startAt = SystemClock.elapsedRealtime() + activity.startTimeLeft * 1000L;
			ImageLoader.getInstance().displayImage(activity.prePhotoUrl, preImage);
			ImageLoader.getInstance().displayImage(activity.endPhotoUrl, endImage);
		}
		// A missing hotel list becomes an empty one, so the count reads zero hotels.
		hotels = bean.hotels != null ? bean.hotels : new ArrayList<NewHotel>();
		adapter.reflush(hotels);
		hotelNumberText.setText("共" + hotels.size() + "家酒店");
		// Runs after the new startAt is set, so the countdown uses it.
		showState();
	}

	private void showState() {
		// Cancels any pending tick first, so that each call leaves at most one scheduled; without
		// this, repeated calls would stack ticks that fire more than once a second.
		handler.removeCallbacks(countdownTask);
		waitLayout.setVisibility(status == STATUS_NOT_STARTED ? View.VISIBLE : View.GONE);
		finishedLayout.setVisibility(status == STATUS_ENDED ? View.VISIBLE : View.GONE);
		int listVisibility = status == STATUS_RUNNING ? View.VISIBLE : View.GONE;
		listView.setVisibility(listVisibility);
		hotelNumberText.setVisibility(listVisibility);
		if (status == STATUS_NOT_STARTED) {
			showCountdown();
		}
	}

	/** Shows the time left to the start, every second; at the start the list shows. */
	private void showCountdown() {
		// Rounds up to whole seconds: 1,500 ms left shows 2, 1 ms left gives (1 + 999) / 1000 = 1,
		// and 0 ms gives 0, so the switch happens only when no time remains.
		long secondsLeft = startAt == 0 ? 0 : (startAt - SystemClock.elapsedRealtime() + 999) / 1000;
		// Once the start has passed, the status becomes running; showState then hides the
		// countdown and does not call back here, which ends the ticks.
		if (startAt != 0 && secondsLeft <= 0) {
			status = STATUS_RUNNING;
			showState();
			return;
		}
		LeftTime leftTime = new LeftTime();
		// Splits the seconds into days, hours, minutes and seconds: 90,061 s gives 1 day, 1 hour,
		// 1 minute and 1 second.
		leftTime.daysInt = (int) (secondsLeft / 86400);
		leftTime.hoursInt = (int) (secondsLeft % 86400 / 3600);
		leftTime.minutesInt = (int) (secondsLeft % 3600 / 60);
		leftTime.secondsInt = (int) (secondsLeft % 60);
		daysText.setText(leftTime.getDays());
		hoursText.setText(leftTime.getHours());
		minutesText.setText(leftTime.getMinutes());
		secondsText.setText(leftTime.getSeconds());
		// Ticks only while the start time is known; each tick posts the next one.
		if (startAt != 0) {
			handler.postDelayed(countdownTask, 1000);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewHotel hotel = adapter.getItem(position);
		Intent intent = new Intent(this, HotelDetailActivity.class);
		intent.putExtra("intent_hotel_id", hotel.id);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view given this listener, so any click here goes back.
		pressBack();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending tick so the countdown stops updating views once the activity is gone.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}
}
