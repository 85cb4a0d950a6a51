/*
 * Page listener for the hotel photo pager that keeps a counter label, in the form (current/total),
 * updated while paging.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.aldatra.hotel.ui.ImageListActivity;

public class HotelPhotoPageChangeListener implements ViewPager.OnPageChangeListener{
    final ImageListActivity host;

    public HotelPhotoPageChangeListener(ImageListActivity host){
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Positions are zero-based and the total is the photo URL count; for example, position 2
        // of 5 photos shows (3/5).
        ImageListActivity.getPageCounter(host).setText("("+(position+1)+"/"
                +ImageListActivity.getPhotoUrls(host).size()+")");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
