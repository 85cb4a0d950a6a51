package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.base.BaseActivity;

/**
 * Cancelling the loading dialog leaves the screen, since what it waits for is no longer wanted.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    public DialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Goes through onBackPressed rather than finish, so the screen's own back handling runs.
        activity.onBackPressed();
    }
}
