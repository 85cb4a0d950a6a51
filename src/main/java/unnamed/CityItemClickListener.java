package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.models.City;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CityListActivity;

/**
 * The older letter list: a tapped city becomes the user's city (name and point), and the list
 * closes with RESULT_OK.
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity host;

    public CityItemClickListener(CityListActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = (City) parent.getItemAtPosition(position);
        // The name and the point are saved together so the city and its location agree.
        SessionManager.saveUserLastCity(city.name);
        SessionManager.saveUserLastLatlng(city.latlng);
        AppUtils.initCityList();
        // RESULT_OK tells the caller that a city was chosen. The close button and Back give
        // RESULT_CANCELED instead.
        host.setResult(Activity.RESULT_OK);
        host.finish();
    }
}
