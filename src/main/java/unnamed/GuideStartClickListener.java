package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.CityListActivity;

/**
 * The guide's start button: closes the guide, uncovering the city chooser.
 */
public class GuideStartClickListener implements View.OnClickListener {
    final CityListActivity host;
    final View guideView;

    public GuideStartClickListener(CityListActivity host, View guideView) {
        this.host = host;
        this.guideView = guideView;
    }

    @Override
    public void onClick(View v) {
        // GONE also frees the guide's layout space, leaving the chooser fully shown.
        guideView.setVisibility(View.GONE);
    }
}
