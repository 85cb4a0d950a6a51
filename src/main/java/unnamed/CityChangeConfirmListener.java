package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexFragment;

/**
 * "确认" on the location change prompt: the city the user is in becomes the chosen city, with its
 * location, and the home page reloads for it.
 */
public class CityChangeConfirmListener implements DialogInterface.OnClickListener {
    final NewIndexFragment fragment;

    public CityChangeConfirmListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The city and its location are both copied from the current fix, so the chosen city and
        // its point agree.
        SessionManager.saveUserLastCity(SessionManager.getUserNowCity());
        SessionManager.saveUserLastLatlng(SessionManager.getUserNowLatlng());
        // The city is updated after the saves and the refresh comes last, so the reload uses the
        // new city.
        AppUtils.updateCity(AppUtils.getCurentCityId());
        fragment.onRefresh();
    }
}
