package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldatra.hotel.views.NewIndexFragment;

/**
 * The home page's hotels could not be loaded: the error view (or a toast over a shown list), and
 * the pull-to-refresh ends.
 */
public class HomePageErrorListener implements Response.ErrorListener {
    final NewIndexFragment fragment;

    public HomePageErrorListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NewIndexFragment.showErrorStateOf(fragment);
        // The pull-to-refresh is ended on errors too, or its header would keep showing.
        NewIndexFragment.refreshFinishedOf(fragment);
    }
}
