/*
 * Dialog button handler for the map screen that only dismisses the dialog it was clicked in and
 * leaves the map unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.HotelMapActivity;

public class HotelMapDialogDismissListener implements DialogInterface.OnClickListener {
    final HotelMapActivity host;

    public HotelMapDialogDismissListener(HotelMapActivity host){
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
