package unnamed;

import android.view.View;

import com.aldatra.hotel.views.CityLetterListView;
import com.aldatra.hotel.views.CityListActivity;

/**
 * The older letter list's letter column: jumps to the letter's first city and shows the letter in
 * the overlay, which hides 1.5 s after the last touch.
 */
public class CityLetterTouchListener implements CityLetterListView.OnTouchingLetterChangedListener {
    final CityListActivity host;

    /** The second argument is unused (the host passes null). */
    public CityLetterTouchListener(CityListActivity host, Object unused) {
        this.host = host;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // A letter with no city has no entry, so the touch is ignored.
        Object position = CityListActivity.getLetterPositions(host).get(s);
        if (position != null) {
            // The value is that letter's first row, and it also indexes sections for the overlay
            // text.
            int index = (Integer) position;
            CityListActivity.getListView(host).setSelection(index);
            CityListActivity.getOverlay(host).setText(CityListActivity.getSections(host)[index]);
            CityListActivity.getOverlay(host).setVisibility(View.VISIBLE);
            // The pending hide is removed before a new one is posted, so the delay counts from the
            // latest letter, not the first.
            CityListActivity.getHandler(host).removeCallbacks(CityListActivity.getScrollListener(host));
            CityListActivity.getHandler(host).postDelayed(CityListActivity.getScrollListener(host), 1500);
        }
    }
}
