/*
 * Ties a Handler to AdvertisementActivity, so a posted or delayed message, whatever its what
 * value, sends the activity on to its next screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.views.AdvertisementActivity;

/**
 * Any message ends the ad: the next screen opens.
 */
public class AdvertisementHandler extends Handler {
    final AdvertisementActivity activity;

    public AdvertisementHandler(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        AdvertisementActivity.goNext(activity);
    }
}
