/*
 * Opens the system Wi-Fi settings screen from the city chooser, serving as both a view click
 * handler and a dialog button handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.aldatra.hotel.ui.CityListActivity;

public class WifiSettingsClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final CityListActivity host;

    public WifiSettingsClickListener(CityListActivity host){this.host = host;}

    @Override
    public void onClick(View v) {
        // The host activity starts the intent, so the settings screen opens above the chooser,
        // which stays open underneath.
        host.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /** The chooser's no-network alert: its confirm button opens the Wi-Fi settings too. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
