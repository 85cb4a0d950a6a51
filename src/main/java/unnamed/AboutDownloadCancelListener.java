/*
 * Dialog button handler for the about screen whose click only dismisses the dialog that delivered
 * it and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.fragments.AboutFragment;

public class AboutDownloadCancelListener implements DialogInterface.OnClickListener {
    final AboutFragment host;

    public AboutDownloadCancelListener(AboutFragment host){this.host = host;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
