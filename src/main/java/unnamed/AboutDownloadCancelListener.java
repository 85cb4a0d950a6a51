package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewHotelAboutFragment;

public class AboutDownloadCancelListener implements DialogInterface.OnClickListener {
    final NewHotelAboutFragment host;

    public AboutDownloadCancelListener(NewHotelAboutFragment host){this.host = host;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
