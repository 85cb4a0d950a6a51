package unnamed;

import android.widget.RadioGroup;

import com.aldatra.hotel.ui.CancelOrderActivity;

/**
 * Choosing a listed reason clears the written one, so one reason is given.
 */
public class ReasonCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final CancelOrderActivity activity;

	public ReasonCheckedListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// -1 comes from clearCheck. Skipping it lets ReasonTextWatcher clear the group without
		// wiping the text just typed.
		if (checkedId != -1 && CancelOrderActivity.getReasonInput(activity).length() > 0) {
			CancelOrderActivity.getReasonInput(activity).setText("");
		}
	}
}
