package unnamed;

import com.aldatra.hotel.base.BaseActivity;

/**
 * Dismisses the screen's loading dialog, posted a moment after the work ends.
 */
public class DelayedDismissTask implements Runnable {
    final BaseActivity activity;

    public DelayedDismissTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only closes the dialog; the delay is up to whoever posts this task.
        BaseActivity.closeLoadingDialog(activity);
    }
}
