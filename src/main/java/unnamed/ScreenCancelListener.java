package unnamed;

import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class ScreenCancelListener implements View.OnClickListener {

    final ScreenDialog dialog;

    public ScreenCancelListener(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void onClick(View v) {
        // Resetting clears every selection through the clear button before closing.
        ScreenDialog.getClearButton(dialog).performClick();
        dialog.cancel();
    }

}
