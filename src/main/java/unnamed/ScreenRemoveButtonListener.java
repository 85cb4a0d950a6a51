/*
 * Removes the clicked button from ScreenDialog's button strip and collapses the dialog once the
 * strip is empty; pressedButton holds the view only during the click and is null afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class ScreenRemoveButtonListener implements View.OnClickListener {

    Button pressedButton;
    final ScreenDialog dialog;

    public ScreenRemoveButtonListener(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void onClick(View v) {
        pressedButton = (Button) v;
        ScreenDialog.getButtonContainer(dialog).removeView(pressedButton);
        pressedButton = null;
        if (ScreenDialog.getButtonContainer(dialog)
                .getChildCount() == 0)
            ScreenDialog.collapse(dialog);
    }
}
