package unnamed;

import android.view.View;

import com.aldatra.hotel.views.NewChoseCityFragment;

public class ChoseCityRefreshListener implements View.OnClickListener{
    final NewChoseCityFragment host;

    public ChoseCityRefreshListener(NewChoseCityFragment host){this.host = host;}

    @Override
    public void onClick(View v) {
        NewChoseCityFragment.requestLocationFor(host);
    }
}
