/*
 * Confirm button of the nearby-city prompt: looks the offered city up by name in the host's map
 * and saves it through the host.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.models.City;
import com.aldatra.hotel.ui.CityListActivity;

/**
 * The located city has no hotels: confirming chooses the nearby city offered instead.
 */
public class NearbyCityConfirmListener implements DialogInterface.OnClickListener {
    final CityListActivity host;
    final String cityName;

    public NearbyCityConfirmListener(CityListActivity host, String cityName) {
        this.host = host;
        this.cityName = cityName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        City city = CityListActivity.getCityMap(host).get(cityName);
        // A name missing from the host's city map makes the tap do nothing.
        if (city != null) {
            CityListActivity.saveCityFor(host, city);
        }
    }
}
