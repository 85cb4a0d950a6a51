/*
 * Keeps a pinned section header above the city list in step with scrolling. On each scroll it
 * works out the sections of the first visible row and the row after it. When the first visible row
 * changes, it resets the header's top margin and letter. When the next section starts on the
 * following row, it shifts the header up by how far the first child's bottom has crossed the
 * header height. The first row seen is stored on the host, so the next call can detect a change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.aldatra.hotel.ui.CityListActivity;

public class CityListScrollListener implements AbsListView.OnScrollListener {
    final CityListActivity host;

    public CityListScrollListener(CityListActivity host){
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // An empty list has no rows to map to sections, so nothing is updated and the stored index
        // stays as it was.
        if (totalItemCount == 0) return;
        int section = host.getSectionForPosition(firstVisibleItem);
        int nextSection = host.getSectionForPosition(firstVisibleItem + 1);
        // nextSecPosition equals firstVisibleItem + 1 exactly when the row below the top one opens
        // a new section.
        int nextSecPosition = host.getPositionForSection(nextSection);
        if (firstVisibleItem != CityListActivity.getSelectedIndex(host)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) CityListActivity.getListPanel(host)
                    .getLayoutParams();
            params.topMargin = 0;
            CityListActivity.getListPanel(host).setLayoutParams(params);
            CityListActivity.getHeaderText(host).setText(
                    CityListActivity.getMemberList(host).get(host.getPositionForSection(section))
                            .getSortLetters());
        }
        // push the header up when the next section reaches it
        if (nextSecPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = CityListActivity.getListPanel(host).getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) CityListActivity
                        .getListPanel(host).getLayoutParams();
                if (bottom < titleHeight) {
                    // Example: a header height of 40 and a child bottom of 25 give a top margin of
                    // -15, sliding the header up 15 pixels as the next section's row rises.
                    float pushedDistance = bottom - titleHeight;
                    mLayoutParams.topMargin = (int) pushedDistance;
                    CityListActivity.getListPanel(host).setLayoutParams(mLayoutParams);
                } else {
                    // The margin is reset only when it is non-zero, so layout is not requested
                    // again on every scroll frame once the header is back in place.
                    if (mLayoutParams.topMargin != 0) {
                        mLayoutParams.topMargin = 0;
                        CityListActivity.getListPanel(host).setLayoutParams(mLayoutParams);
                    }
                }
            }
        }
        CityListActivity.setSelectedIndex(host, firstVisibleItem);
    }
}
