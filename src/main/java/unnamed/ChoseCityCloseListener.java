package unnamed;

import android.view.View;

import com.aldatra.hotel.views.NewChoseCityFragment;

public class ChoseCityCloseListener implements View.OnClickListener{
    final NewChoseCityFragment host;

    public ChoseCityCloseListener(NewChoseCityFragment host){this.host = host;}

    @Override
    public void onClick(View v){
        host.finish();
    }
}
