package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.fragments.IndexFragment;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;

import org.apache.commons.lang.StringUtils;

import java.util.HashMap;

/**
 * The main screen's "switch to the city you are in?" prompt: confirming makes the located city the
 * current one (with the user's own point), shows it in the menu and reloads the home page for it.
 */
public class CitySwitchListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final HashMap<String, City> cities;
    final String cityName;

    public CitySwitchListener(MainActivity activity, HashMap<String, City> cities, String cityName) {
        this.activity = activity;
        this.cities = cities;
        this.cityName = cityName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A located city name that is not in the map changes nothing.
        City city = cities.get(cityName);
        if (city == null) {
            return;
        }
        // The user's own point is used when it converts to text. Otherwise the city's stored point
        // is used.
        String located = MapUtils.covertToLatlng(UILApplication.userGeoPoint);
        SessionManager.saveUserLastLatlng(StringUtils.isNotEmpty(located) ? located : city.latlng);
        SessionManager.saveUserLastCity(city.name);
        MainActivity.getChangeCityText(activity).setText(city.name);
        // The city is updated after the saves. The home page is told and shown last, so it loads
        // for the new city.
        AppUtils.updateCity(city.id);
        IndexFragment.onCityChanged((IndexFragment) MainActivity.getIndexFragment(activity));
        MainActivity.showFragment(activity, MainActivity.getIndexFragment(activity));
    }
}
