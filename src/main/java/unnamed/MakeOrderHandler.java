package unnamed;

import android.os.Handler;

import com.aldatra.hotel.ui.MakeOrderActivity;

/**
 * The booking screen's handler. Nothing posts to it, so it handles no message.
 */
public class MakeOrderHandler extends Handler {
	final MakeOrderActivity activity;

	/**
	 * Binds to the looper of the thread that constructs it.
	 */
	public MakeOrderHandler(MakeOrderActivity activity) {
		this.activity = activity;
	}
}
