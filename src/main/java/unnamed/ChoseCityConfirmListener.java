/*
 * Confirms the GPS-detected location as the user's city. It saves the current geo point and city
 * to the session, rebuilds the city list, then leaves the chooser in one of two ways depending on
 * who opened it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.views.NewIndexListActivity;

public class ChoseCityConfirmListener implements View.OnClickListener{
    final CityListActivity host;
    public ChoseCityConfirmListener(CityListActivity host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // 确认GPS地址后，之后所有界面使用的地址
        SessionManager.saveUserLastLatlng(MapUtils.covertToLatlng(UILApplication.userGeoPoint));
        SessionManager.saveUserLastCity(SessionManager.getUserNowCity());
        AppUtils.initCityList();
        // When opened from the index list, result code 1 and the original intent go back to it.
        // Any other source starts the host's home class with a "from" extra naming this chooser,
        // then closes.
        if (CityListActivity.getFromSource(host).equals(NewIndexListActivity.class.getSimpleName())) {
            host.setResult(1, host.getIntent());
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
