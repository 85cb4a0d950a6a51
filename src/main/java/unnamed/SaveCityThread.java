package unnamed;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;

import org.apache.commons.lang.StringUtils;

/**
 * Stores the chosen city in the session, as the city every screen then uses, and lets the chooser
 * go on. For the located city the user's own point is kept, else the city's.
 */
public class SaveCityThread extends Thread {
    final CityListActivity host;
    final City city;

    public SaveCityThread(CityListActivity host, City city) {
        this.host = host;
        this.city = city;
    }

    @Override
    public void run() {
        // The point the app located the user at, as text; it is empty when no location is known.
        String located = MapUtils.covertToLatlng(UILApplication.userGeoPoint);
        // The user's own point is kept only for the city they are in, and only when a location is
        // known. Otherwise the city's point is used.
        if (city.name.equals(SessionManager.getUserNowCity()) && StringUtils.isNotEmpty(located)) {
            SessionManager.saveUserLastLatlng(located);
        } else {
            SessionManager.saveUserLastLatlng(city.latlng);
        }
        // Saved after the point, so both are stored before the city list is rebuilt.
        SessionManager.saveUserLastCity(city.name);
        AppUtils.initCityList();
        // Called on this worker thread, not on the UI thread.
        CityListActivity.onCitySaved(host);
    }
}
