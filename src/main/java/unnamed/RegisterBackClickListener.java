/*
 * Back button handler on the registration screen. It first hides the soft keyboard tied to the
 * code input, then goes back through the activity's pressBack.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.views.RegisterActivity;

public class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    public RegisterBackClickListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.closeSoftInput(RegisterActivity.getCodeInput(activity));
        activity.pressBack();
    }
}
