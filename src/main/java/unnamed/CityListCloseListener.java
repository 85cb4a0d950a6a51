package unnamed;

import android.view.View;

import com.aldatra.hotel.views.CityListActivity;

/**
 * The older letter list's close button: leaves as Back does (RESULT_CANCELED).
 */
public class CityListCloseListener implements View.OnClickListener {
    final CityListActivity host;

    public CityListCloseListener(CityListActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Going through onBackPressed makes the close button leave exactly as the Back key does.
        host.onBackPressed();
    }
}
