package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.CityListActivity;

/**
 * The first-run guide over the city chooser: paging on to its last (empty) page closes the guide,
 * as its start button does.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final CityListActivity host;
    final View guideView;

    public GuidePageChangeListener(CityListActivity host, View guideView) {
        this.host = host;
        this.guideView = guideView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Looked up on each selection, not held.
        ViewPager pager = (ViewPager) guideView.findViewById(R.id.vp_guide);
        // Compared with the adapter's count each time, so adding guide pages moves the closing
        // (empty) page with them.
        if (position == pager.getAdapter().getCount() - 1) {
            guideView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
