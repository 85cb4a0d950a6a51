package unnamed;

import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexListActivity;

/**
 * When the side menu opens, its city label shows the city the user last chose.
 */
public class ResideMenuListener implements ResideMenu.OnMenuListener {
    final NewIndexListActivity activity;

    public ResideMenuListener(NewIndexListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openMenu() {
        // The label is a static view and may not exist; then nothing is set.
        if (NewIndexListActivity.change_city_tv != null) {
            NewIndexListActivity.change_city_tv.setText(SessionManager.getUserLastCity());
        }
    }

    /**
     * Closing changes nothing; the label is refreshed on the next open.
     */
    @Override
    public void closeMenu() {
    }
}
