package unnamed;

import com.aldatra.hotel.views.NewIndexListActivity;

import java.util.TimerTask;

/**
 * Ends the wait for the second Back press.
 */
public class ResetStateTask extends TimerTask {
    /**
     * After the timer's delay, a Back press counts as the first again.
     */
    final NewIndexListActivity activity;

    public ResetStateTask(NewIndexListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewIndexListActivity.setExitPending(false);
    }
}
