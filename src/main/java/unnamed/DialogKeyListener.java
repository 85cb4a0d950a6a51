/*
 * Handles keys on the loading dialog; only the back key's release is consumed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.aldatra.hotel.base.BaseActivity;

/**
 * Back on the loading dialog cancels it, which goes on to DialogCancelListener.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    final BaseActivity activity;

    public DialogKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting on ACTION_UP alone cancels once per press; false lets every other key work
        // normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
