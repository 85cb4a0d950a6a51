package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.ui.CouponSelectActivity;

/**
 * After a failed coupon request the dialog's button closes the coupon choice.
 */
public class CouponErrorCancelListener implements DialogInterface.OnClickListener {
    final CouponSelectActivity activity;
    public CouponErrorCancelListener(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The screen closes whichever button was pressed; which is not looked at.
        dialog.dismiss();
        activity.finish();
    }
}
