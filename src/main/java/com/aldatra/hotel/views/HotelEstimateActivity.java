package com.aldatra.hotel.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.HotelEstimateListViewAdapter;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.models.HotelCommentsModels;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;

import java.text.DecimalFormat;

import unnamed.HotelEstimateBackClickListener;
import unnamed.HotelCommentsResponseHandler;

/**
 * 酒店点评界面
 */
public class HotelEstimateActivity extends BaseActivity {

	private TextView titleView;
	private ListView commentList;
	private HotelEstimateListViewAdapter commentAdapter;
	private String hotelId = "";
	private HotelCommentsModels comments;

	private TextView ratingView1;
	private TextView ratingView2;
	private TextView ratingView3;
	private TextView ratingView4;
	private TextView ratingView5;
	private TextView ratingView6;

	/**
	 * Static accessors let HotelCommentsResponseHandler fill the list and rating views when the
	 * comments arrive.
	 */
	public static HotelEstimateListViewAdapter setCommentAdapter(
			HotelEstimateActivity hotelestimateactivity,
			HotelEstimateListViewAdapter hotelestimatelistviewadapter) {
		hotelestimateactivity.commentAdapter = hotelestimatelistviewadapter;
		return hotelestimatelistviewadapter;
	}

	public static HotelCommentsModels getComments(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.comments;
	}

	public static HotelCommentsModels setComments(
			HotelEstimateActivity hotelestimateactivity,
			HotelCommentsModels hotelcommentsmodels) {
		hotelestimateactivity.comments = hotelcommentsmodels;
		return hotelcommentsmodels;
	}

	public static HotelEstimateListViewAdapter getCommentAdapter(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.commentAdapter;
	}

	public static ListView getCommentList(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.commentList;
	}

	public static DecimalFormat getOneDecimalFormat(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.oneDecimalFormat;
	}

	public static TextView getRatingView1(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.ratingView1;
	}

	public static TextView getRatingView2(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.ratingView2;
	}

	public static DecimalFormat getIntegerFormat(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.integerFormat;
	}

	/**
	 * getRatingView3 returns ratingView4 (facility) and getRatingView4 returns ratingView3
	 * (service); callers receive those views under these names.
	 */
	public static TextView getRatingView3(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.ratingView4;
	}

	public static TextView getRatingView4(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.ratingView3;
	}

	public static TextView getRatingView5(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.ratingView5;
	}

	public static TextView getRatingView6(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.ratingView6;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_estimate_layout);
		hotelId = getIntent().getStringExtra("hotelId");
		initViews();

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title_tv);
		titleView.setText(getResources().getString(R.string.hotel_estimate_str));
		commentList = (ListView) findViewById(R.id.comments_list);
		ratingView1 = (TextView) findViewById(R.id.tv_comprehensive_score);
		ratingView2 = (TextView) findViewById(R.id.tv_environment_score);
		ratingView3 = (TextView) findViewById(R.id.tv_service_score);
		ratingView4 = (TextView) findViewById(R.id.tv_facility_score);
		ratingView5 = (TextView) findViewById(R.id.tv_security_score);
		ratingView6 = (TextView) findViewById(R.id.tv_health_score);

		// The comment request starts only after all rating views are found, so the response
		// handler never sees them unset.
		loadComments();

		Button backBtn = (Button) findViewById(R.id.top_right_btn);
		backBtn.setEnabled(true);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new HotelEstimateBackClickListener(this));
	}

	/**
	 * "#.0" always shows one decimal, e.g. 4.25 gives "4.2" under HALF_EVEN; 0.5 gives ".5"
	 * because '#' drops a leading zero.
	 */
	private DecimalFormat oneDecimalFormat = new DecimalFormat("#.0");
	/**
	 * "#" rounds to a whole number, e.g. 3.6 gives "4"; zero formats as "0".
	 */
	private DecimalFormat integerFormat = new DecimalFormat("#");

	private void loadComments() {
		// The request is sent with the user's access token; results arrive asynchronously in the
		// handler.
		DataAcquire.getHotelComments(hotelId,
				SessionManager.getUserAccessToken(),
				new HotelCommentsResponseHandler(this));

	}

	@Override
	public void onBackPressed() {
		pressBack();
	}
}
