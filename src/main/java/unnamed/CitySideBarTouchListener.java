package unnamed;

import com.aldatra.hotel.component.shortListView.SideBar;
import com.aldatra.hotel.views.NewChoseCityFragment;

public class CitySideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    final NewChoseCityFragment host;

    public CitySideBarTouchListener(NewChoseCityFragment host){
        this.host = host;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = NewChoseCityFragment.getAdapter(host).getPositionForSection(s.charAt(0));
        if (position != -1) {
            NewChoseCityFragment.getListView(host).setSelection(position);
        }
    }
}
