/*
 * Click handler for the chooser's refresh control; it asks the host activity to start a new
 * location request.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.CityListActivity;

public class ChoseCityRefreshListener implements View.OnClickListener{
    final CityListActivity host;

    public ChoseCityRefreshListener(CityListActivity host){this.host = host;}

    @Override
    public void onClick(View v) {
        CityListActivity.requestLocationFor(host);
    }
}
