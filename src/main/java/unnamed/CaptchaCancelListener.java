package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.fragments.ProfileFragment;

/**
 * Closes the picture captcha dialog (its own handler does not).
 */
public class CaptchaCancelListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;
    public CaptchaCancelListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel needs no check, so the dialog closes at once and the fragment is not touched.
        dialog.dismiss();
    }
}
