package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.aldatra.hotel.component.shortListView.GroupMemberBean;
import com.aldatra.hotel.views.NewChoseCityFragment;

public class CityListScrollListener implements AbsListView.OnScrollListener {
    final NewChoseCityFragment host;

    public CityListScrollListener(NewChoseCityFragment host){
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        int section = host.getSectionForPosition(firstVisibleItem);
        int nextSection = host.getSectionForPosition(firstVisibleItem + 1);
        int nextSecPosition = host.getPositionForSection(+nextSection);
        if (firstVisibleItem != NewChoseCityFragment.getSelectedIndex(host)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) NewChoseCityFragment.getListPanel(host)
                    .getLayoutParams();
            params.topMargin = 0;
            NewChoseCityFragment.getListPanel(host).setLayoutParams(params);
            NewChoseCityFragment.getHeaderText(host).setText(
                    ((GroupMemberBean) NewChoseCityFragment.getMemberList(host).get(host.getPositionForSection(section)))
                            .getSortLetters());
        }
        // push the header up when the next section reaches it
        if (nextSecPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = NewChoseCityFragment.getListPanel(host).getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) NewChoseCityFragment
                        .getListPanel(host).getLayoutParams();
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    mLayoutParams.topMargin = (int) pushedDistance;
                    NewChoseCityFragment.getListPanel(host).setLayoutParams(mLayoutParams);
                } else {
                    if (mLayoutParams.topMargin != 0) {
                        mLayoutParams.topMargin = 0;
                        NewChoseCityFragment.getListPanel(host).setLayoutParams(mLayoutParams);
                    }
                }
            }
        }
        NewChoseCityFragment.setSelectedIndex(host, firstVisibleItem);
    }
}
