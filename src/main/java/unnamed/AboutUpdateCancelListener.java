/*
 * Dialog button handler for the about screen's update prompt; a click on it just dismisses the
 * dialog and changes no other state.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.fragments.AboutFragment;

public class AboutUpdateCancelListener implements DialogInterface.OnClickListener {
    final AboutFragment host;

    public AboutUpdateCancelListener(AboutFragment host){this.host = host;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
