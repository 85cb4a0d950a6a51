/*
 * Updates the banner's counter text in the holder each time the activity pager selects a page; the
 * other two callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.aldatra.hotel.adapter.NewIndexListViewAdapter;

/**
 * Keeps the banner's counter, e.g. "(2/3)", on the activity shown.
 */
public class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewIndexListViewAdapter adapter;
    final IndexViewHolder holder;

    public ActivityPageChangeListener(NewIndexListViewAdapter adapter, IndexViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        int count = NewIndexListViewAdapter.getActivities(adapter).activityList.size();
        // The position is zero-based, so the second of three pages shows "(2/3)"; the count is
        // read afresh from the adapter's activity list on each selection.
        holder.activityIndexText.setText("(" + (position + 1) + "/" + count + ")");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
