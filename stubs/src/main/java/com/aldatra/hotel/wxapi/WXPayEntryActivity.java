// Stand-in for Ping++'s pay screen (com.pingplusplus.android.PaymentActivity, a billing service
// that can't be had here), which apps declare under the name <package>.wxapi.WXPayEntryActivity.
// It takes the charge under "com.pingplusplus.android.PaymentActivity.CHARGE" and answers at once,
// as Ping++ does, with RESULT_OK and pay_result (Ping++'s words: "success", "fail", "cancel",
// "invalid"), error_msg and extra_msg. No payment is made: it answers unpaid ("cancel",
// "user_cancelled") unless a test's own call to setNextResult sets the next answer.
package com.aldatra.hotel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {
	public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

	private static String nextResult;
	private static String nextErrorMsg;
	private static String nextExtraMsg;

	/**
	 * The answer to the next payment only; later ones answer unpaid again.
	 */
	public static void setNextResult(String payResult, String errorMsg, String extraMsg) {
		nextResult = payResult;
		nextErrorMsg = errorMsg;
		nextExtraMsg = extraMsg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", nextResult != null ? nextResult : "cancel");
		data.putExtra("error_msg", nextResult != null ? nextErrorMsg : "user_cancelled");
		data.putExtra("extra_msg", nextResult != null ? nextExtraMsg : "");
		nextResult = null;
		nextErrorMsg = null;
		nextExtraMsg = null;
		setResult(RESULT_OK, data);
		finish();
	}
}
