/*
 * Button listener for a dialog on the home page: it only dismisses the dialog and does nothing
 * with the fragment it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewIndexFragment;

/**
 * "确定" on the home page's message: closes it.
 */
public class IndexDialogCancelListener implements DialogInterface.OnClickListener {
    final NewIndexFragment fragment;

    public IndexDialogCancelListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
