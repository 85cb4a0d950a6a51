// Stand-in for the Baidu location SDK's client (the device's location service can't be had here).
// It reports the place that the settings give: system properties stub.location.latlng ("lat,lng"),
// stub.location.city and stub.location.address. With no latlng set, locating fails: the listeners get
// a fix with no city and no address, at 0,0. A scan span of 1000 ms or more repeats the report.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	/**
	 * Always 0 here, even before start; the SDK answers 1 when the client is not started.
	 */
	public int requestLocation() {
		handler.removeCallbacks(report);
		handler.post(report);
		return 0;
	}

	static BDLocation currentLocation() {
		String latlng = System.getProperty("stub.location.latlng");
		if (latlng == null || !latlng.contains(",")) {
			return new BDLocation(0, 0, null, null);
		}
		String[] parts = latlng.split(",");
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
				System.getProperty("stub.location.city"), System.getProperty("stub.location.address"));
	}
}
