/*
 * Copies the time at the wheel's index into the arrival view and the booking's come_time, records
 * the index, and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.views.wheel.WheelView;

import java.util.ArrayList;

/**
 * Confirm button of the arrival time wheel: the chosen time becomes the booking's arrival time.
 */
public class ArriveTimeConfirmListener implements View.OnClickListener {
	final MakeOrderActivity activity;
	final WheelView wheelView;

	public ArriveTimeConfirmListener(MakeOrderActivity activity, WheelView wheelView) {
		this.activity = activity;
		this.wheelView = wheelView;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> slots = MakeOrderActivity.getTimeSlots(activity);
		int index = wheelView.getCurrentItem();
		// If the slots are null or the index is out of range, nothing changes, but the dialog
		// still closes.
		if (slots != null && index >= 0 && index < slots.size()) {
			String time = slots.get(index);
			MakeOrderActivity.getArriveTimeView(activity).setText(time);
			MakeOrderActivity.getBookParameter(activity).come_time = time;
			// The chosen index is kept on the activity next to the text it produced.
			MakeOrderActivity.setSelectedTimeIndex(activity, index);
		}
		MakeOrderActivity.getTimeDialog(activity).dismiss();
	}
}
