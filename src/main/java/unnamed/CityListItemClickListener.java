/*
 * Item click on the city list. It saves the chosen city and its coordinates to the session,
 * rebuilds the city list, then either returns result code 1 to the index list or starts the home
 * screen, the same exit path the confirm button uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.views.NewIndexListActivity;

public class CityListItemClickListener implements AdapterView.OnItemClickListener{
    final CityListActivity host;

    public CityListItemClickListener(CityListActivity host){this.host = host;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The names are compared as text. If the tapped row equals the city shown in the locate
        // row, the live GPS geo point is saved instead of the row's stored city coordinates.
        if (CityListActivity.getLocateText(host).getText().toString()
                .equals(CityListActivity.getAdapter(host).getItem(position).getName())) {
            SessionManager.saveUserLastLatlng(MapUtils.covertToLatlng(UILApplication.userGeoPoint));
            SessionManager.saveUserLastCity(CityListActivity.getLocateText(host).getText().toString());
        } else {
            // For any other row, the adapter item's city coordinates are converted and saved along
            // with its name.
            SessionManager.saveUserLastLatlng(MapUtils.covertToLatlng(CityListActivity.getAdapter(host).getItem(
                    position).getCityLatLng()));
            SessionManager
                    .saveUserLastCity(CityListActivity.getAdapter(host).getItem(position).getName());
        }

        AppUtils.initCityList();
        // getFromSource must be non-null here, since equals is called on it. Only the simple class
        // name of the index list selects the result-return path.
        if (CityListActivity.getFromSource(host).equals(NewIndexListActivity
                .class.getSimpleName())) {
            host.setResult(1,host.getIntent());
            host.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(host, CityListActivity.getHomeClass(host));
            intent.putExtra("from", CityListActivity.class.getSimpleName());
            host.startActivity(intent);
            host.finish();
        }
    }
}
