package unnamed;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Loads the chooser's cities: the server's list as AppUtils holds it (cached by SessionManager),
 * fetched from the server when none is held or the cache is more than a day old (the cached list
 * when the server can't be reached). The list goes to
 * the chooser sorted by index letter, hot cities ("*") first.
 */
public class CityDataLoadThread extends Thread {
    final CityListActivity host;

    public CityDataLoadThread(CityListActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        final List<City> cities = AppUtils.getCityList();
        // An empty list means nothing is held yet. Either an empty list or a stale cache triggers
        // a fetch.
        if (cities.isEmpty() || SessionManager.isUpdateCityList()) {
            VolleyAquire.getCityList(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Map<String, City> cityMap = DataResolve.resolveCityList(response);
                    // A reply that can't be parsed is neither cached nor shown, and the chooser
                    // gets nothing.
                    if (cityMap != null) {
                        // The raw reply is cached only after it parses, so an unreadable reply
                        // never replaces the cache.
                        SessionManager.saveCityListToLocal(response);
                        AppUtils.setCityList(cityMap);
                        deliver(new ArrayList<City>(cityMap.values()));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The server can't be reached: the cached list, if any, is shown.
                    if (!cities.isEmpty()) {
                        deliver(cities);
                    }
                }
            });
        } else {
            deliver(cities);
        }
    }

    private void deliver(final List<City> cities) {
        // The given list is sorted in place before it is handed to the UI thread.
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                // Ties within a letter fall back to spell. A null spell compares as the text
                // "null".
                int c = key(a.sortLetter).compareTo(key(b.sortLetter));
                return c != 0 ? c : String.valueOf(a.spell).compareTo(String.valueOf(b.spell));
            }
        });
        // Volley answers on the main thread, but the cached path runs on this thread, so the list
        // always goes through runOnUiThread.
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CityListActivity.updateCityListFor(host, cities);
            }
        });
    }

    private static String key(String sortLetter) {
        // A null letter maps to "", which sorts first. "*" becomes a space, which sorts before
        // every letter and digit, so hot cities come next.
        return sortLetter == null ? "" : "*".equals(sortLetter) ? " " : sortLetter;
    }
}
