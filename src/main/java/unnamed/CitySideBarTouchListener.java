/*
 * Side bar letter handler that jumps the city list to the first row of the touched letter's
 * section.
 */
package unnamed;

import com.aldatra.hotel.component.shortListView.SideBar;
import com.aldatra.hotel.ui.CityListActivity;

public class CitySideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    final CityListActivity host;

    public CitySideBarTouchListener(CityListActivity host){
        this.host = host;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = CityListActivity.getAdapter(host).getPositionForSection(s.charAt(0));
        // A position of -1 counts as no matching section and leaves the list where it is.
        if (position != -1) {
            CityListActivity.getListView(host).setSelection(position);
        }
    }
}
