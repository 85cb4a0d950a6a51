package unnamed;

import android.widget.Toast;

import com.aldatra.hotel.fragments.HotelMapFragment;

/**
 * The map centre could not be named: says so, and leaves the address line as it was.
 */
public class ReverseGeoCodeFailedRunnable implements Runnable {
	final HotelMapFragment fragment;

	public ReverseGeoCodeFailedRunnable(HotelMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// A detached fragment has no activity to show the toast in, so nothing is shown.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}
}
