/*
 * Dialog button listener for the new orders list. It dismisses the clicked dialog whichever button
 * was pressed; the fragment reference is held but not read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewOrdersFragment;

public class NewOrdersDismissListener implements DialogInterface.OnClickListener {
    final NewOrdersFragment fragment;
    public NewOrdersDismissListener(final NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog,
                        int whichButton) {
        dialog.dismiss();
    }
}
