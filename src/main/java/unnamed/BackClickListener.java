package unnamed;

import android.view.View;

import com.aldatra.hotel.views.NewOrderDetailActivity;

/**
 * The order detail's back button: leaves the screen the way the back key does.
 */
public class BackClickListener implements View.OnClickListener {
	final NewOrderDetailActivity activity;

	public BackClickListener(NewOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pressBack();
	}
}
