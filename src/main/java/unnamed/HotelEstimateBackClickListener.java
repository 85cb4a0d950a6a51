/*
 * Back button handler for the hotel review screen; it delegates to the host's pressBack, which
 * holds the actual back behaviour.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.views.HotelEstimateActivity;

public class HotelEstimateBackClickListener implements View.OnClickListener {
    final HotelEstimateActivity host;

    public HotelEstimateBackClickListener(HotelEstimateActivity host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.pressBack();
    }
}
