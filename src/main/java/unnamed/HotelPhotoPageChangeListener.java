package unnamed;

import android.support.v4.view.ViewPager;

import com.aldatra.hotel.views.HotelPhotoActivity;

public class HotelPhotoPageChangeListener implements ViewPager.OnPageChangeListener{
    final HotelPhotoActivity host;

    public HotelPhotoPageChangeListener(HotelPhotoActivity host){
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HotelPhotoActivity.getPageCounter(host).setText("("+(position+1)+"/"
                +HotelPhotoActivity.getPhotoUrls(host).size()+")");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
