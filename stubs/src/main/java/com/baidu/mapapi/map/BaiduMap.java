// Stand-in for the Baidu map SDK's map controller (the SDK's map engine can't be had here): it keeps
// the camera (centre and zoom), the overlays in drawing order, the "my location" point and the
// listeners, and its MapView draws them on a plain area. Camera changes, whether set by the app or
// made by dragging the map, are reported to the status listener as the SDK reports them: start,
// change, finish; the app's own changes are reported on the main looper, after the call returns.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	static final float MIN_ZOOM = 3, MAX_ZOOM = 21;

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private OnMapStatusChangeListener statusListener;
	private OnMarkerClickListener markerListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		change(update);
	}

	/**
	 * Applies the change at once, as setMapStatus does; the SDK moves the camera over time and
	 * reports several changes between start and finish.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		change(update);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		// Stable sort: equal z-indexes keep the order they were added in.
		Collections.sort(overlays, new Comparator<Overlay>() {
			@Override
			public int compare(Overlay a, Overlay b) {
				return a.zIndex < b.zIndex ? -1 : a.zIndex == b.zIndex ? 0 : 1;
			}
		});
		view.invalidateMap();
		return overlay;
	}

	public void clear() {
		overlays.clear();
		view.invalidateMap();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidateMap();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidateMap();
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		view.invalidateMap();
	}

	List<Overlay> overlays() {
		return overlays;
	}

	MyLocationData myLocation() {
		return myLocationEnabled ? myLocationData : null;
	}

	/** Screen pixels per degree of longitude at a zoom level (256 px show the world at level 0). */
	static double pixelsPerDegree(float zoom) {
		return 256 * Math.pow(2, zoom) / 360;
	}

	private void change(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		LatLng target = status.target;
		float zoom = status.zoom;
		if (update.bounds != null) {
			target = update.bounds.getCenter();
			zoom = zoomToFit(update.bounds);
		} else {
			if (update.target != null) {
				target = update.target;
			}
			if (update.zoom > 0) {
				zoom = update.zoom;
			}
			zoom += update.zoomBy;
		}
		final MapStatus next = new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
		status = next;
		view.invalidateMap();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener != null) {
					statusListener.onMapStatusChangeStart(next);
					statusListener.onMapStatusChange(next);
					statusListener.onMapStatusChangeFinish(next);
				}
			}
		});
	}

	/** The largest zoom level at which the bounds fill at most 80% of the view. */
	private float zoomToFit(LatLngBounds bounds) {
		int w = view.getWidth() > 0 ? view.getWidth() : 480;
		int h = view.getHeight() > 0 ? view.getHeight() : 800;
		double cos = Math.cos(Math.toRadians(bounds.getCenter().latitude));
		double dx = bounds.northeast.longitude - bounds.southwest.longitude;
		double dy = (bounds.northeast.latitude - bounds.southwest.latitude) / cos;
		double ppd = Math.min(dx > 1e-9 ? 0.8 * w / dx : Double.MAX_VALUE, dy > 1e-9 ? 0.8 * h / dy : Double.MAX_VALUE);
		if (ppd == Double.MAX_VALUE) {
			return 18;
		}
		return (float) Math.floor(Math.log(ppd * 360 / 256) / Math.log(2));
	}

	// Dragging the map: the view reports the finger's movement in pixels.
	void dragStart() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(status);
		}
	}

	void dragBy(float dx, float dy) {
		double ppd = pixelsPerDegree(status.zoom);
		double cos = Math.cos(Math.toRadians(status.target.latitude));
		LatLng target = new LatLng(status.target.latitude + dy * cos / ppd, status.target.longitude - dx / ppd);
		status = new MapStatus(target, status.zoom);
		view.invalidateMap();
		if (statusListener != null) {
			statusListener.onMapStatusChange(status);
		}
	}

	void dragEnd() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	/** A tap on a marker goes to the marker listener; true when a marker was hit and handled. */
	boolean tapMarker(Marker marker) {
		return marker != null && markerListener != null && markerListener.onMarkerClick(marker);
	}
}
