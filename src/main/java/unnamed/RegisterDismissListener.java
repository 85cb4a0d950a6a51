/*
 * Dialog button listener for the registration screen. It dismisses the clicked dialog whichever
 * button was pressed and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.RegisterActivity;

public class RegisterDismissListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    public RegisterDismissListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
