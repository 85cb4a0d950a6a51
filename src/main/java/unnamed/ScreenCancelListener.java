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
        // Cancelling still applies the current selections through the confirm path before closing.
        ScreenDialog.getConfirmButton(dialog).performClick();
        dialog.cancel();
    }

}
