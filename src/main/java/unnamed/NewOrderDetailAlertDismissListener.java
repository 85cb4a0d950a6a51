/*
 * Dialog button listener for the order detail screen. It dismisses the dialog it was clicked in,
 * whatever button was pressed, and acts only on the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewOrderDetailActivity;

public class NewOrderDetailAlertDismissListener implements DialogInterface.OnClickListener {
    final NewOrderDetailActivity activity;
    public NewOrderDetailAlertDismissListener(final NewOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog,
                        int whichButton) {
        dialog.dismiss(); 
    }
};
