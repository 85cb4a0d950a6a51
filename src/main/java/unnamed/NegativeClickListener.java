/*
 * Forwards a click on the negative button view to the CustomDialog's stored negative listener,
 * passing the dialog and DialogInterface.BUTTON_NEGATIVE as the button id.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.aldatra.hotel.component.dialog.CustomDialog;

public class NegativeClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    public NegativeClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CustomDialog.getNegativeListener(this.dialog).onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }

}
