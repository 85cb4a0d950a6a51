/*
 * Shows the reviews left for one hotel order. onCreate sets the layout, creates a ReadingHandler,
 * reads the screen density and then binds the views, which ends by sending the comment request.
 * The order id comes from the starting intent and the user access token from SessionManager; the
 * reply goes to an OrderEstimateResponseHandler built around this activity. The static getters and
 * setters let code outside the class read the labels and list and replace the adapter, the
 * comments and the first-load flag. initDensity has to run before initViews, because the left
 * label's width is computed from density.
 */
package com.aldatra.hotel.views;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.HotelEstimateListViewAdapter;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.handler.ReadingHandler;
import com.aldatra.hotel.models.OrderComments;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import unnamed.OrderEstimateResponseHandler;

/**
 * 订单的评论显示
 * 
 */
public class OrderEstimateActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * List of review entries; its adapter is supplied from outside through setAdapter.
	 */
	private ListView commentList;

	private HotelEstimateListViewAdapter adapter;

	private Button backButton;

	private TextView titleView;

	/**
	 * Read from the "orderId" intent extra in initViews and sent unchanged with the comment
	 * request.
	 */
	private String orderId;

	/**
	 * Stays null until something stores a value through setComments.
	 */
	private OrderComments comments;

	private TextView environmentLabel;

	private TextView serviceLabel;

	private TextView hygieneLabel;

	private TextView facilityLabel;

	private TextView leftLabel;

	private TextView hiddenLabel;

	/**
	 * Pixels per density-independent pixel; it is 0 until initDensity runs.
	 */
	private float density;

	/**
	 * Starts true and is read and changed only through the static isFirstLoad and setFirstLoad
	 * methods.
	 */
	private boolean isFirstLoad = true;

	/**
	 * Handler for the latest comment request; loadComments replaces it on each call.
	 */
	private AsyncHttpResponseHandler commentsHandler;
	
	private ReadingHandler readingHandler;

	/**
	 * Each static setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static HotelEstimateListViewAdapter setAdapter(OrderEstimateActivity activity,
			HotelEstimateListViewAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static ReadingHandler getReadingHandler(OrderEstimateActivity activity) {
		return activity.readingHandler;
	}

	public static OrderComments setComments(OrderEstimateActivity activity,
			OrderComments comments) {
		activity.comments = comments;
		return comments;
	}

	public static boolean setFirstLoad(OrderEstimateActivity activity, boolean isFirstLoad) {
		activity.isFirstLoad = isFirstLoad;
		return isFirstLoad;
	}

	public static boolean isFirstLoad(OrderEstimateActivity activity) {
		return activity.isFirstLoad;
	}

	public static String getOrderId(OrderEstimateActivity activity) {
		return activity.orderId;
	}

	public static AsyncHttpResponseHandler getCommentsHandler(OrderEstimateActivity activity) {
		return activity.commentsHandler;
	}

	public static OrderComments getComments(OrderEstimateActivity activity) {
		return activity.comments;
	}

	public static HotelEstimateListViewAdapter getAdapter(OrderEstimateActivity activity) {
		return activity.adapter;
	}

	public static ListView getCommentList(OrderEstimateActivity activity) {
		return activity.commentList;
	}

	public static TextView getLeftLabel(OrderEstimateActivity activity) {
		return activity.leftLabel;
	}

	public static TextView getHygieneLabel(OrderEstimateActivity activity) {
		return activity.hygieneLabel;
	}

	public static TextView getServiceLabel(OrderEstimateActivity activity) {
		return activity.serviceLabel;
	}

	public static TextView getEnvironmentLabel(OrderEstimateActivity activity) {
		return activity.environmentLabel;
	}

	public static TextView getFacilityLabel(OrderEstimateActivity activity) {
		return activity.facilityLabel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_estimate);
		// Created before initViews sends the request, so the handler already exists when
		// getReadingHandler is called during the response.
		readingHandler = new ReadingHandler(this);
		// Must come before initViews: the left label width is 80 times density, and with density
		// still 0 the label would get a width of 0.
		initDensity();
		
		initViews();
	}

	private void initDensity() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btnLeft);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		// The starting intent must carry extras with an "orderId" string. If there are no extras
		// at all, getExtras() returns null and this line throws.
		orderId = getIntent().getExtras().getString("orderId");

		titleView = (TextView) findViewById(R.id.containerTxt);
		titleView.setText(getResources().getString(R.string.title_bar_assess));

		commentList = (ListView) findViewById(R.id.assessList);
		leftLabel = (TextView) findViewById(R.id.leftLabel);
		hiddenLabel = (TextView) findViewById(R.id.hiddenLabel);
		serviceLabel = (TextView) findViewById(R.id.label_service);
		hygieneLabel = (TextView) findViewById(R.id.label_hygiene);
		environmentLabel = (TextView) findViewById(R.id.label_environment);
		facilityLabel = (TextView) findViewById(R.id.label_facility);

		// 设置左标签的大小
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (80 * density),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The width is 80 dp in pixels; for example, density 1.5 gives 120 px. setLayoutParams
		// then replaces whatever params the layout file gave the label.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		leftLabel.setLayoutParams(params);
		// 隐藏中间隐藏的标签
		hiddenLabel.setVisibility(View.GONE);

		// Runs last, so orderId and all views are set before the request goes out.
		loadComments();
	}

	/**
	 * 加载该订单的评论
	 */
	private void loadComments() {
		// A new handler is made on each load and kept in commentsHandler, where getCommentsHandler
		// can reach it.
		commentsHandler = new OrderEstimateResponseHandler(this);
		// 获取评论信息
		DataAcquire.getOrderComment(orderId, SessionManager.getUserAccessToken(),
				commentsHandler);

	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so it is the only view handled.
		if (v.getId() == backButton.getId()) {
			pressBack();
		}
	}
}
