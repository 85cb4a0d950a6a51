package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.aldatra.hotel.views.NewChoseCityFragment;

public class WifiSettingsClickListener2 implements View.OnClickListener {
    final NewChoseCityFragment host;

    public WifiSettingsClickListener2(NewChoseCityFragment host){this.host = host;}

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
