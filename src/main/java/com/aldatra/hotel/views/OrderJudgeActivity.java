/*
 * Lets the user score a hotel stay on four rating bars and write a review, then submit both.
 * onCreate reads the nickname, hotel id and order id from the intent and binds the views. Touching
 * a rating bar hides the hint and copies that bar's progress into its score label. The submit
 * button checks each score and the text length in a fixed order and shows only the first problem.
 * A valid submission either opens the login screen or sends the review through
 * DataAcquire.userComment with an OrderJudgeResponseHandler. Static getters expose the
 * ReadingHandler and messageHandler to code outside the class.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.handler.ReadingHandler;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import unnamed.OrderJudgeHandler;
import unnamed.OrderJudgeResponseHandler;

/**
 * 评价酒店订单
 * 
 */
public class OrderJudgeActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener{
	private Button backButton;

	private Button submitButton;

	private TextView hintLabel;

	private TextView environmentScoreLabel;

	private TextView serviceScoreLabel;

	private TextView hygieneScoreLabel;

	private TextView facilityScoreLabel;

	private RatingBar facilityRating;

	private RatingBar environmentRating;

	private RatingBar serviceRating;

	private RatingBar hygieneRating;

	private EditText commentInput;

	/**
	 * Comes from the "nick_name" extra and is null when that extra is missing; it is sent
	 * unchanged with the review.
	 */
	private String nickName;

	private String hotelId;

	/**
	 * Like hotelId, taken from the intent and passed straight to userComment.
	 */
	private String orderId;

	private ReadingHandler readingHandler;

	/**
	 * Replaced by a new OrderJudgeResponseHandler on each submission.
	 */
	private AsyncHttpResponseHandler commentsHandler; // 网络访问类
	
	public static ReadingHandler getReadingHandler(OrderJudgeActivity act) {
		return act.readingHandler;
	}

	/**
	 * messageHandler is set by a field initializer, so it is non-null from construction onward,
	 * before onCreate.
	 */
	public static Handler getMessageHandler(OrderJudgeActivity act) {
		return act.messageHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_judge);
		// Extras are read first and the views bound second; nothing is sent until the user taps
		// submit.
		initData();
		initViews();
	}

	private void initData() {
		readingHandler = new ReadingHandler(this);
		Intent intent = this.getIntent();
		nickName = intent.getStringExtra("nick_name");
		hotelId = intent.getStringExtra("hotel_id");
		orderId = intent.getStringExtra("order_id");
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 设置标题栏
		TextView title = (TextView) findViewById(R.id.containerTxt);
		title.setText("评价酒店");
		backButton = (Button) findViewById(R.id.btnLeft);
		submitButton = (Button) findViewById(R.id.btnRight);
		submitButton.setText(SessionManager.getString(R.string.submit));
		submitButton.setVisibility(View.VISIBLE);

		// 绑定控件
		environmentScoreLabel = (TextView) findViewById(R.id.environment_score_label);
		serviceScoreLabel = (TextView) findViewById(R.id.service_score_label);
		hygieneScoreLabel = (TextView) findViewById(R.id.hygiene_score_label);
		facilityScoreLabel = (TextView) findViewById(R.id.facility_score_label);
		hintLabel = (TextView) findViewById(R.id.label_hint);
		facilityRating = (RatingBar) findViewById(R.id.facility_rating);
		environmentRating = (RatingBar) findViewById(R.id.environment_rating);
		serviceRating = (RatingBar) findViewById(R.id.service_rating);
		hygieneRating = (RatingBar) findViewById(R.id.hygiene_rating);
		commentInput = (EditText) findViewById(R.id.comment_input);

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		hintLabel.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		facilityRating.setOnTouchListener(this);
		serviceRating.setOnTouchListener(this);
		hygieneRating.setOnTouchListener(this);
		environmentRating.setOnTouchListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cases match resource ids; the hint label's clicks and any other ids fall through to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.btnLeft:
			pressBack();
			break;
		case R.id.btnRight:
			// 检查各项评分是否都已经填写
			if (facilityRating.getProgress() == 0) {
				hintLabel.setVisibility(View.VISIBLE);
				hintLabel.setText("请为您的酒店设施打分");
			} else if (environmentRating.getProgress() == 0) {
				hintLabel.setVisibility(View.VISIBLE);
				hintLabel.setText("请为您的酒店环境打分");
			} else if (serviceRating.getProgress() == 0) {
				hintLabel.setVisibility(View.VISIBLE);
				hintLabel.setText("请为您的酒店服务打分");
			} else if (hygieneRating.getProgress() == 0) {
				hintLabel.setVisibility(View.VISIBLE);
				hintLabel.setText("请为您的酒店卫生打分");
			} else if (TextUtils.isEmpty(commentInput.getText())
					|| commentInput.getText().length() < 5) {
				hintLabel.setVisibility(View.VISIBLE);
				hintLabel.setText("点评详细点呗，不能少于5个字哦！");
			} else { // 向服务器提交评论
				submitComment();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 提交评论信息
	 */
	private void submitComment() {

		// A user who is not logged in is sent to RegisterActivity, with FROM set to this class's
		// simple name. Nothing is submitted on this tap.
		if (!SessionManager.isUserLogin()) {
			Intent intent = new Intent(OrderJudgeActivity.this,
					RegisterActivity.class);
			intent.putExtra(Constants.FROM, OrderJudgeActivity.class
					.getSimpleName());
			OrderJudgeActivity.this.startActivity(intent);
		} else {
			String userAccessToken = SessionManager.getUserAccessToken();

			commentsHandler = new OrderJudgeResponseHandler(
					this);

			// The four raw progress values are passed in the order facility, environment, service,
			// hygiene, together with the token and nickname.
			DataAcquire.userComment(hotelId, orderId, commentInput.getText()
					.toString(), facilityRating.getProgress(),
					environmentRating.getProgress(), serviceRating
							.getProgress(), hygieneRating.getProgress(),
					userAccessToken, nickName, commentsHandler);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch event, whether down, move or up, hides the hint. This listener runs before the
		// bar handles the event, so the label shows the progress as it stood before this event.
		hintLabel.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.facility_rating:
			facilityScoreLabel.setText("" + facilityRating.getProgress());
			break;
		case R.id.environment_rating:
			environmentScoreLabel.setText("" + environmentRating.getProgress());
			break;
		case R.id.service_rating:
			serviceScoreLabel.setText("" + serviceRating.getProgress());
			break;
		case R.id.hygiene_rating:
			hygieneScoreLabel.setText("" + hygieneRating.getProgress());
			break;
		}
		// Returning false leaves the event unconsumed, so the RatingBar still processes it and
		// changes its rating.
		return false;
	}
	
	private final int ratingDimensionCount = 2;

	/**
	 * Built with this activity during construction and handed out through getMessageHandler.
	 */
	private Handler messageHandler = new OrderJudgeHandler(this);
}
