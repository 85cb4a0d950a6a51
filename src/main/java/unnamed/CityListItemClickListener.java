package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.component.shortListView.GroupMemberBean;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewChoseCityFragment;
import com.aldatra.hotel.views.NewIndexListActivity;

public class CityListItemClickListener implements AdapterView.OnItemClickListener{
    final NewChoseCityFragment host;

    public CityListItemClickListener(NewChoseCityFragment host){this.host = host;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NewChoseCityFragment.getLocateText(host).getText().toString()
                .equals(((GroupMemberBean)NewChoseCityFragment.getAdapter(host).getItem(position)).getName())) {
            SessionManager.saveUserLastLatlng(MapUtils.covertToLatlng(UILApplication.userGeoPoint));
            SessionManager.saveUserLastCity(NewChoseCityFragment.getLocateText(host).getText().toString());
        } else {
            SessionManager.saveUserLastLatlng(MapUtils.covertToLatlng(((GroupMemberBean)NewChoseCityFragment.getAdapter(host).getItem(
                    position)).getCityLatLng()));
            SessionManager
                    .saveUserLastCity(((GroupMemberBean)NewChoseCityFragment.getAdapter(host).getItem(position)).getName());
        }

        AppUtils.initCityList();
        if (NewChoseCityFragment.getFromSource(host).equals(NewIndexListActivity
                .class.getSimpleName())) {
            host.setResult(1,host.getIntent());
            host.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(host, NewIndexListActivity.class);
            host.startActivity(intent);
            host.finish();
        }
    }
}
