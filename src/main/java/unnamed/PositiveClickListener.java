/*
 * Forwards a click on the positive button view to the CustomDialog's stored positive listener,
 * passing the dialog and DialogInterface.BUTTON_POSITIVE as the button id.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.aldatra.hotel.component.dialog.CustomDialog;

public class PositiveClickListener implements View.OnClickListener {

    final CustomDialog dialog;

    public PositiveClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CustomDialog.getPositiveListener(this.dialog).onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }

}
