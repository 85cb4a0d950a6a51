/*
 * Lets the user cancel an order by picking a predefined reason, typing their own, or both. It
 * builds one radio button for each string in the cancel_reason array. It then sends the chosen and
 * typed reasons through DataAcquire.cancelOrder, and a CancelCallback handles the reply. Listener
 * and callback classes reach the private state through the static bridges at the end of the class.
 * The order id and the cancelled and refunding flags come from the launching intent and go back
 * unchanged in the result.
 */
package com.aldatra.hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseActivity;

import com.aldatra.hotel.net.DataAcquire;
import unnamed.BackListener;
import unnamed.CancelCallback;
import unnamed.CancelClickListener;
import unnamed.CancelDialogListener;
import android.app.AlertDialog;
import unnamed.DensityUtil;
import com.aldatra.hotel.utils.DFBLog;
import unnamed.ReasonCheckedListener;
import unnamed.ReasonTextWatcher;
import unnamed.ReasonTouchListener;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

public class CancelOrderActivity extends BaseActivity {

	private RadioGroup reasonGroup;
	private String[] reasons;
	private EditText reasonInput;
	private TextView cancelButton, titleView;
	private int orderId;
	private boolean refunding;
	private boolean cancelled;
	private String accessToken;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_order);
		// The reasons must load before bindViews, which builds the radio buttons from them; in the
		// reverse order the group would stay empty.
		loadReasons();

		bindViews();

		Intent intent = getIntent();
		// An intent without an order id gives 0.
		orderId = intent.getIntExtra("intent_order_id", 0);
		cancelled = intent.getBooleanExtra("intent_order_cancel",false);
		refunding = intent.getBooleanExtra("intent_order_refunding", false);

		accessToken = SessionManager.getUserAccessToken();

		// The screen densities are read only to be logged.
		float x = getResources().getDisplayMetrics().xdpi;
		float y = getResources().getDisplayMetrics().ydpi;

		DFBLog.d("xdpi", x + "");
		DFBLog.d("ydpi", y + "");
	}

	private void loadReasons() {
		reasons = this.getResources().getStringArray(R.array.cancel_reason);
	}

	private void bindViews() {
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		titleView = (TextView) findViewById(R.id.tv_title);

		reasonInput = (EditText) findViewById(R.id.et_self_reason);

		titleView.setText("取消订单");
		findViewById(R.id.imbtn_left).setOnClickListener(new BackListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		reasonGroup = (RadioGroup) findViewById(R.id.rg_cancel_raason);
		// A missing or empty reason array adds no buttons, and the free-text field still works.
		if (reasons != null && reasons.length > 0) {
			RadioButton radioButton;
			for (int i = 0; i < reasons.length; i++) {
				String reason = reasons[i];
				radioButton = new RadioButton(this);
				// Hiding the default radio mark and background leaves the left-hand selector
				// drawable as the only checked indicator.
				radioButton.setButtonDrawable(android.R.color.transparent);
				radioButton.setBackgroundResource(android.R.color.transparent);
				radioButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cancelorder_radio_selector), null, null, null);
				radioButton.setCompoundDrawablePadding(DensityUtil.dip2px(this, 12f));
				radioButton.setText(reason);
				radioButton.setTextColor(getResources().getColor(R.color.color_6e6e6e));
				radioButton.setPadding(1, 0, 0, 0);
				radioButton.setLayoutParams(new RadioGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 40f)));
				reasonGroup.addView(radioButton);

				radioButton.setOnTouchListener(new ReasonTouchListener(this));
			}
		}
		reasonGroup.setOnCheckedChangeListener(new ReasonCheckedListener(this));
		reasonInput.addTextChangedListener(new ReasonTextWatcher(this));
	}

	/**
	 * 提交取消订单申请
	 */
	private void submitCancel(String accessToken, int id) {
		// With no access token stored, the request is skipped silently and no loading view
		// appears.
		if (accessToken != null) {
			String cancelReason = "";
			// With nothing checked, getCheckedRadioButtonId returns -1, findViewById returns null,
			// and the chosen reason is sent as an empty string.
			RadioButton rb = (RadioButton) findViewById(reasonGroup
					.getCheckedRadioButtonId());
			cancelReason = rb != null ? rb.getText().toString() : "";
			// Text that is only whitespace is sent as an empty string; any other text is sent
			// untrimmed.
			String customReason = (!TextUtils.isEmpty(reasonInput.getText().toString().trim())) ? reasonInput
					.getText().toString() : "";
			// The loading dialog is shown only when a request is actually sent.
			showLoadingDialog();
			DataAcquire.cancelOrder(accessToken, id, cancelReason,
					customReason, new CancelCallback(this));
		}
	}

	private void confirmCancel() {
		// For an order being refunded, a dialog that the back key cannot dismiss replaces the
		// toast, and its single button's listener decides what happens next.
		if (refunding) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.alert_cancel_order_title3)
					.setMessage(R.string.alert_cancel_order_message3)
					.setNegativeButton(R.string.alert_cancel_order_cancel3,
							new CancelDialogListener(this)).setCancelable(false)
					.show();
		} else {
			ToastUtils.show(this, "取消订单成功",Toast.LENGTH_SHORT);
			finishWithResult();
		}
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		// The result echoes the flags the screen was launched with, so the caller can update that
		// order.
		intent.putExtra("intent_order_id", orderId);
		intent.putExtra("intent_order_refunding",refunding);
		intent.putExtra("intent_order_cancel", cancelled);
		setResult(Activity.RESULT_OK, intent);
		// This static flag is set for other screens to detect that an order changed.
		UILApplication.orderChanged = true;
		finish();
		// finish() does not stop this method, and the flags are reset only after the result intent
		// has taken their values, so the result keeps the original flags.
		cancelled = false;
		refunding = false;
	}

	// Bridges for the listeners and callbacks in unnamed.
	public static RadioGroup getReasonGroup(CancelOrderActivity a) {
		return a.reasonGroup;
	}

	public static EditText getReasonInput(CancelOrderActivity a) {
		return a.reasonInput;
	}

	public static String getAccessToken(CancelOrderActivity a) {
		return a.accessToken;
	}

	public static int getOrderId(CancelOrderActivity a) {
		return a.orderId;
	}

	/**
	 * The token and id come from the caller, which can read them through getAccessToken and
	 * getOrderId.
	 */
	public static void submitCancel(CancelOrderActivity a, String accessToken, int id) {
		a.submitCancel(accessToken, id);
	}

	public static void confirmCancel(CancelOrderActivity a) {
		a.confirmCancel();
	}

	public static void finishWithResult(CancelOrderActivity a) {
		a.finishWithResult();
	}
}
