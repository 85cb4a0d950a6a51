/*
 * Polling step for the city chooser's locate row. It shows the locating state, then checks whether
 * the session has a current city yet. While none is known, it reposts host.locateRunnable one
 * second later on the host handler, retrying until host.pendingCount reaches five, and then shows
 * the failure state. Once a city is known, it fills the locate text and reloads the list.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.ui.CityListActivity;

import org.apache.commons.lang.StringUtils;

public class ChoseCityLocationTask implements Runnable{
        final CityListActivity host;

        public ChoseCityLocationTask(CityListActivity host){
            this.host = host;
        }

    @Override
    public void run() {
        CityListActivity.showLocatingFor(host);
        if (StringUtils.isEmpty(SessionManager.getUserNowCity())) {
            // Starting from 0, five delayed posts are made (counts 0 to 4), and a run that sees 5
            // shows the failure state instead.
            if (host.pendingCount == 5) {
                CityListActivity.showLocateFailedFor(host);
            } else {
                host.handler.postDelayed(host.locateRunnable, 1000);
                host.pendingCount++;
            }
        } else {
            CityListActivity.getLocateText(host).setText(SessionManager.getUserNowCity());
            CityListActivity.reloadCityFor(host);
            // A city outside the open list gets a status line saying hotels there are still being
            // opened; an open city shows the location status view.
            if (!AppUtils.isOpenCity(SessionManager.getUserNowCity())) {
                CityListActivity.getStatusText(host).setVisibility(View.VISIBLE);
                CityListActivity.getStatusText(host).setText(
                        SessionManager.getUserNowCity() + "酒店努力开通中，去下面的城市瞧瞧吧！");
            } else {
                CityListActivity.getLocationStatusView(host).setVisibility(View.VISIBLE);
            }
        }
    }
}
