package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.aldatra.hotel.views.RegisterActivity;

/**
 * On every change of the SMS store the screen reads the newest message for the verify code.
 */
public class SmsContentObserver extends ContentObserver {
    final RegisterActivity activity;
    final Context context;
    public SmsContentObserver(RegisterActivity activity, Context context, Handler handler) {
        super(handler);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Any change to the store triggers a read, including one that is unrelated, so the same
        // message can be read more than once.
        activity.getSmsFromPhone();
    }
}
