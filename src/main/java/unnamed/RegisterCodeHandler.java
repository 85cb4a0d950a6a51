/*
 * Main-thread handler that fills the registration code field from a message. The "code" string in
 * the message's data bundle is written into the code input.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.views.RegisterActivity;

import org.apache.commons.lang.StringUtils;

public class RegisterCodeHandler extends Handler {
    final RegisterActivity activity;
    public RegisterCodeHandler(final RegisterActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String code = msg.getData().getString("code");

        // A missing or empty code leaves whatever the user already typed in the field.
        if (StringUtils.isNotEmpty(code))
            RegisterActivity.getCodeInput(activity).setText(code);
    }
}
