package unnamed;

import android.view.View;

import com.aldatra.hotel.views.viewPager.CircularBannerViewPager;

/**
 * A tap on a banner image: the banner's listener gets the page's position (the raw, looping one).
 */
public class BannerItemClickListener implements View.OnClickListener {
    final CircularBannerViewPager.MyAdapter adapter;
    final int position;

    public BannerItemClickListener(CircularBannerViewPager.MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CircularBannerViewPager.ItemClickListener listener =
                CircularBannerViewPager.getItemClickListener(adapter.getPager());
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
