/*
 * Button handler that dismisses the clicked dialog and does nothing else. The
 * NewOrderDetailActivity passed in is only kept as a field.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewOrderDetailActivity;

public class NewOrderDetailDismissListener implements DialogInterface.OnClickListener {
    final NewOrderDetailActivity activity;
    public NewOrderDetailDismissListener(final NewOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog,
                        int whichButton) {
        dialog.dismiss();
    }
}
