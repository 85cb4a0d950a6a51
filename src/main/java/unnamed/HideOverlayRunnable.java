package unnamed;

import android.view.View;

import com.aldatra.hotel.views.CityListActivity;

/**
 * Hides the older letter list's letter overlay.
 */
public class HideOverlayRunnable implements Runnable {
    final CityListActivity host;

    /** The second argument is unused (the host passes null). */
    public HideOverlayRunnable(CityListActivity host, Object unused) {
        this.host = host;
    }

    @Override
    public void run() {
        // Hidden, not removed: the overlay stays in place for getOverlay to return next time.
        CityListActivity.getOverlay(host).setVisibility(View.GONE);
    }
}
