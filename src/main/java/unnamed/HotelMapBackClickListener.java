/*
 * Back handler for the hotel map screen. It hides the bottom panel and the navigation button
 * first, then calls the host's pressBack.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.views.HotelMapActivity;

public class HotelMapBackClickListener implements View.OnClickListener {
    final HotelMapActivity host;

    public HotelMapBackClickListener(HotelMapActivity host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        HotelMapActivity.getBottomPanel(host).setVisibility(View.GONE);
        HotelMapActivity.getNaviButton(host).setVisibility(View.GONE);
        host.pressBack();
    }
}
