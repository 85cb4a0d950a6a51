/*
 * Back control handler for the hotel introduction screen; it forwards the click to the host
 * activity's pressBack method and does nothing else.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.views.HotelIntroducesActivity;

public class HotelIntroducesBackClickListener implements View.OnClickListener {
    final HotelIntroducesActivity host;

    public HotelIntroducesBackClickListener(HotelIntroducesActivity host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.pressBack();
    }
}
