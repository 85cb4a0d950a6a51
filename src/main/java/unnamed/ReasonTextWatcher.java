/*
 * Keeps CancelOrderActivity to one reason from the text side; ReasonCheckedListener does the same
 * from the radio side.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldatra.hotel.ui.CancelOrderActivity;

/**
 * Writing a reason clears the chosen listed one, so one reason is given.
 */
public class ReasonTextWatcher implements TextWatcher {
	final CancelOrderActivity activity;

	public ReasonTextWatcher(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed, so spaces alone keep the chosen reason. The -1 check skips
		// clearCheck when nothing is checked. Clearing fires the group's listener with -1, and
		// that listener then leaves the text alone.
		if (s.toString().trim().length() > 0 && CancelOrderActivity.getReasonGroup(activity).getCheckedRadioButtonId() != -1) {
			CancelOrderActivity.getReasonGroup(activity).clearCheck();
		}
	}
}
