package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.aldatra.hotel.fragments.ProfileFragment;
import com.aldatra.hotel.utils.ToastUtils;

/**
 * Sends the typed picture captcha with the verify code request. The dialog's own handler does
 * not close it, so it stays open while nothing is typed and is closed here otherwise.
 */
public class CaptchaConfirmListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;
    final EditText input;
    public CaptchaConfirmListener(ProfileFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed, so a captcha of only spaces counts as empty.
        String captcha = input.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            // Returning before the dismiss keeps the dialog open so the user can still type the
            // captcha.
            ToastUtils.show(fragment.context, "请输入图形验证码", Toast.LENGTH_SHORT);
            return;
        }
        dialog.dismiss();
        // The trimmed text is what gets sent.
        ProfileFragment.sendVerifyCode(fragment, captcha);
    }
}
