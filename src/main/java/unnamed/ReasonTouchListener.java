package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.aldatra.hotel.ui.CancelOrderActivity;
import com.aldatra.hotel.utils.ActivityUtils;

/**
 * Touching a listed reason hides the keyboard of the written one; the touch goes on to the button.
 */
public class ReasonTouchListener implements View.OnTouchListener {
	final CancelOrderActivity activity;

	public ReasonTouchListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only on the first touch of a gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ActivityUtils.hideSoftInput(activity);
			CancelOrderActivity.getReasonInput(activity).clearFocus();
		}
		// false lets the radio button still get the touch and become checked.
		return false;
	}
}
