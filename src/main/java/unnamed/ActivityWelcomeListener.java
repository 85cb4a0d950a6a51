package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.HotelActivityBean;
import com.aldatra.hotel.views.NewIndexFragment;

/**
 * The city's flash-sale activities: shown in the banner at the top of the home list.
 */
public class ActivityWelcomeListener implements Response.Listener<String> {
    final NewIndexFragment fragment;

    public ActivityWelcomeListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        HotelActivityBean activities = DataResolve.resolveActivityWelcome(response);
        // A reply that does not resolve leaves the banner's current activities as they are.
        if (activities != null) {
            NewIndexFragment.getListAdapter(fragment).setAtivities(activities);
        }
    }
}
