/*
 * Counts down the verify-code wait on the register screen's get-code button, then restores its
 * label and clickability.
 */
package unnamed;

import android.os.CountDownTimer;

import com.aldatra.hotel.views.RegisterActivity;

/**
 * Counts down on the get-code button; at the end the button can be pressed again.
 */
public class VerifyCodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;
    public VerifyCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,900 ms left shows as 59; the label counts whole
        // seconds downward.
        RegisterActivity.getGetCodeButton(activity).setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        RegisterActivity.getGetCodeButton(activity).setText("获取验证码");
        // Only this finish step touches clickability here.
        RegisterActivity.getGetCodeButton(activity).setClickable(true);
    }
}
