package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.CancelOrderActivity;
import com.aldatra.hotel.utils.ToastUtils;

/**
 * The cancel button: a reason must be chosen or written (blank text is no reason); then the cancel
 * is sent.
 */
public class CancelClickListener implements View.OnClickListener {
	final CancelOrderActivity activity;

	public CancelClickListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// RadioGroup gives -1 when no button is checked.
		boolean chosen = CancelOrderActivity.getReasonGroup(activity).getCheckedRadioButtonId() != -1;
		// The text is trimmed, so a reason of only spaces counts as not written.
		boolean written = CancelOrderActivity.getReasonInput(activity).getText().toString().trim().length() > 0;
		if (!chosen && !written) {
			ToastUtils.show(activity, "请选择或填写取消原因");
			return;
		}
		// Either a choice or a text is enough, and both may be given.
		CancelOrderActivity.submitCancel(activity, CancelOrderActivity.getAccessToken(activity), CancelOrderActivity.getOrderId(activity));
	}
}
