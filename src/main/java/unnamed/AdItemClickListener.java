package unnamed;

import android.view.View;

import com.aldatra.hotel.adapter.AdPagerAdapter;
import com.aldatra.hotel.models.Advertisement;

/**
 * A tap on an ad opens what the ad points at (a page, a hotel or a hotel list).
 */
public class AdItemClickListener implements View.OnClickListener {
    final AdPagerAdapter adapter;
    final Advertisement advertisement;

    public AdItemClickListener(AdPagerAdapter adapter, Advertisement advertisement) {
        this.adapter = adapter;
        this.advertisement = advertisement;
    }

    @Override
    public void onClick(View v) {
        // Opens the ad captured when the listener was built.
        AdPagerAdapter.openAd(adapter, advertisement);
    }
}
