/*
 * Drives the get-code button of ProfileFragment from a CountDownTimer whose length and tick
 * interval the caller chooses.
 */
package unnamed;

import android.os.CountDownTimer;

import com.aldatra.hotel.fragments.ProfileFragment;

/**
 * Counts down on the get-code button; at the end the button can be pressed again.
 */
public class CodeCountDownTimer extends CountDownTimer {
    final ProfileFragment fragment;
    public CodeCountDownTimer(ProfileFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, rounded down: 59999 ms shows "59秒后重新获取".
        ProfileFragment.getGetCodeButton(fragment).setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        ProfileFragment.getGetCodeButton(fragment).setText("获取验证码");
        // In the shown code, the button is made clickable again only here, once the count ends.
        ProfileFragment.getGetCodeButton(fragment).setClickable(true);
    }
}
