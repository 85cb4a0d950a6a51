/*
 * Click handler for the city chooser's close control; it finishes the host activity and sets no
 * result.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.CityListActivity;

public class ChoseCityCloseListener implements View.OnClickListener{
    final CityListActivity host;

    public ChoseCityCloseListener(CityListActivity host){this.host = host;}

    @Override
    public void onClick(View v){
        host.finish();
    }
}
