package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldatra.hotel.R;
import com.aldatra.hotel.views.RegisterActivity;

/**
 * Dials the free service line, which gives the verify code when too many were asked for.
 */
public class CallServiceClickListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    public CallServiceClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The hotline number comes from string resources. ACTION_DIAL leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + activity.getString(R.string.service_hotline)));
        activity.startActivity(intent);
    }
}
