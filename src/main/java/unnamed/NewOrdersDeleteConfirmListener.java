/*
 * Confirm button of the delete dialog on the new orders list. For any button index, it hands the
 * fragment and the dialog together to NewOrdersFragment.deleteOrder.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewOrdersFragment;

public class NewOrdersDeleteConfirmListener implements DialogInterface.OnClickListener {
    final NewOrdersFragment fragment;
    public NewOrdersDeleteConfirmListener(final NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        NewOrdersFragment.deleteOrder(fragment, dialog);
    }
}
