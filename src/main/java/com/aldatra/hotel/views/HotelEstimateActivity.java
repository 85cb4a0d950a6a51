/*
 * Shows a hotel's review scores and its comment list. onCreate reads hotelId from the intent, then
 * initViews finds the score views and the list and calls loadComments, which requests the comments
 * with the user's access token. The reply goes to HotelCommentsResponseHandler, which is given
 * this activity. The static getters and setters expose the private views, the adapter, the loaded
 * comments and the two number formats to code outside the class.
 */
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
	/**
	 * The empty default is replaced in onCreate by the hotelId extra, which is null when absent.
	 */
	private String hotelId = "";
	private HotelCommentsModels comments;

	private TextView overallScoreView;
	private TextView environmentScoreView;
	private TextView serviceScoreView;
	private TextView facilityScoreView;
	private TextView commentCountView;
	private TextView hygieneScoreView;

	/**
	 * Like setComments, returns the value it stores, so a caller can assign and use it in one
	 * expression.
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

	public static TextView getOverallScoreView(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.overallScoreView;
	}

	public static TextView getEnvironmentScoreView(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.environmentScoreView;
	}

	public static DecimalFormat getIntegerFormat(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.integerFormat;
	}

	public static TextView getFacilityScoreView(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.facilityScoreView;
	}

	public static TextView getServiceScoreView(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.serviceScoreView;
	}

	public static TextView getCommentCountView(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.commentCountView;
	}

	public static TextView getHygieneScoreView(
			HotelEstimateActivity hotelestimateactivity) {
		return hotelestimateactivity.hygieneScoreView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_estimate_layout);
		// Read before initViews, because initViews calls loadComments, which sends this id.
		hotelId = getIntent().getStringExtra("hotelId");
		initViews();

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title_tv);
		titleView.setText(getResources().getString(R.string.hotel_estimate_str));
		commentList = (ListView) findViewById(R.id.comments_list);
		overallScoreView = (TextView) findViewById(R.id.tv_comprehensive_score);
		environmentScoreView = (TextView) findViewById(R.id.tv_environment_score);
		serviceScoreView = (TextView) findViewById(R.id.tv_service_score);
		facilityScoreView = (TextView) findViewById(R.id.tv_facility_score);
		// Fields and layout ids differ here: commentCountView uses tv_security_score and
		// hygieneScoreView uses tv_health_score.
		commentCountView = (TextView) findViewById(R.id.tv_security_score);
		hygieneScoreView = (TextView) findViewById(R.id.tv_health_score);

		// Every view the response might need has been found above before the request starts.
		loadComments();

		Button backBtn = (Button) findViewById(R.id.top_right_btn);
		backBtn.setEnabled(true);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new HotelEstimateBackClickListener(this));
	}

	/**
	 * Field initializers run before onCreate, so both formats exist before any reply. '#.0' prints
	 * one decimal place and '#' none, rounding half-even: 4.56 prints as 4.6 and 5, 4.5 as 4 with
	 * '#', and 0.5 as .5 with '#.0'.
	 */
	private DecimalFormat oneDecimalFormat = new DecimalFormat("#.0");
	private DecimalFormat integerFormat = new DecimalFormat("#");

	private void loadComments() {
		// The reply is handled in HotelCommentsResponseHandler, which receives this activity, not
		// in this class.
		DataAcquire.getHotelComments(hotelId,
				SessionManager.getUserAccessToken(),
				new HotelCommentsResponseHandler(this));

	}

	@Override
	public void onBackPressed() {
		// Back goes to pressBack from BaseActivity instead of the default handling.
		pressBack();
	}
}
