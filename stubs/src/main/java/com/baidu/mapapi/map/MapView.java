// Stand-in for the Baidu map SDK's map view (the SDK's map engine can't be had here): a ViewGroup
// that draws a plain area with the map's overlays (markers, route lines) and the "my location" dot,
// projected around the camera's centre at its zoom level. Like the SDK's view it holds four children:
// the map surface, the logo, the zoom controls and the scale. Dragging pans the map (when scroll
// gestures are on), a tap on a marker goes to the marker listener, any other tap to the view's own
// click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Draws markers, route lines and the "my location" dot over a plain grid instead of map tiles, and
 * pans only by a one-finger drag; the SDK's view renders real map tiles and also zooms by pinch
 * and double tap, which do nothing here.
 */
public class MapView extends ViewGroup {
	private final BaiduMap map = new BaiduMap(this);
	private final Surface surface;
	private final TextView logo;
	private final ZoomControls zoomControls;
	private final TextView scale;
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		surface = new Surface(context);
		logo = new TextView(context);
		logo.setText("Baidu 地图");
		logo.setTextColor(Color.DKGRAY);
		logo.setTextSize(10);
		zoomControls = new ZoomControls(context);
		zoomControls.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
			}
		});
		zoomControls.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
			}
		});
		scale = new TextView(context);
		scale.setTextColor(Color.DKGRAY);
		scale.setTextSize(10);
		scale.setGravity(Gravity.LEFT);
		addView(surface);
		addView(logo);
		addView(zoomControls);
		addView(scale);
		updateScale();
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty in this stub, where the SDK's view resumes its map engine at this call.
	 */
	public void onResume() {
	}

	/**
	 * Empty in this stub, where the SDK's view pauses its map engine at this call.
	 */
	public void onPause() {
	}

	/**
	 * Only removes the overlays in this stub; the SDK's view releases its map engine here, while
	 * this map stays usable afterwards.
	 */
	public void onDestroy() {
		map.clear();
	}

	void invalidateMap() {
		updateScale();
		surface.invalidate();
	}

	private void updateScale() {
		// Ground distance covered by 100 pixels at the centre.
		MapStatus status = map.getMapStatus();
		double metres = 100 / BaiduMap.pixelsPerDegree(status.zoom) * 111320 * Math.cos(Math.toRadians(status.target.latitude));
		scale.setText(metres >= 1000 ? String.format("%.1f公里", metres / 1000) : Math.round(metres) + "米");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(w, h);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == surface) {
				child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			} else {
				child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l, h = b - t, pad = 8;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
			if (child == surface) {
				child.layout(0, 0, w, h);
			} else if (child == zoomControls) {
				child.layout(w - cw - pad, h - ch - pad, w - pad, h - pad);
			} else if (child == logo) {
				child.layout(pad, h - ch - pad, pad + cw, h - pad);
			} else {
				int above = logo.getParent() == this ? logo.getMeasuredHeight() : 0;
				child.layout(pad, h - ch - pad - above, pad + cw, h - pad - above);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && map.getUiSettings().isScrollGesturesEnabled()
					&& Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
				dragging = true;
				map.dragStart();
			}
			if (dragging) {
				map.dragBy(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				map.dragEnd();
			} else if (!map.tapMarker(surface.markerAt(event.getX(), event.getY()))) {
				performClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				map.dragEnd();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Draws the plain area, the overlays in z order and the "my location" dot. */
	private final class Surface extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final SparseArray<Bitmap> resources = new SparseArray<Bitmap>();
		private final float density;

		Surface(Context context) {
			super(context);
			density = context.getResources().getDisplayMetrics().density;
		}

		PointF toScreen(LatLng point) {
			MapStatus status = map.getMapStatus();
			double ppd = BaiduMap.pixelsPerDegree(status.zoom);
			double cos = Math.cos(Math.toRadians(status.target.latitude));
			float x = (float) (getWidth() / 2.0 + (point.longitude - status.target.longitude) * ppd);
			float y = (float) (getHeight() / 2.0 - (point.latitude - status.target.latitude) * ppd / cos);
			return new PointF(x, y);
		}

		private Bitmap picture(Marker marker) {
			if (marker.bitmap != null || marker.resId == 0) {
				return marker.bitmap;
			}
			Bitmap bitmap = resources.get(marker.resId);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(), marker.resId);
				resources.put(marker.resId, bitmap);
			}
			return bitmap;
		}

		/** Where the marker's picture is drawn: bottom centre on its point; a plain pin without one. */
		private RectF bounds(Marker marker) {
			if (marker.position == null) {
				return null;
			}
			PointF p = toScreen(marker.position);
			Bitmap bitmap = picture(marker);
			float w = bitmap != null ? bitmap.getWidth() : 20 * density;
			float h = bitmap != null ? bitmap.getHeight() : 20 * density;
			return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
		}

		Marker markerAt(float x, float y) {
			List<Overlay> overlays = map.overlays();
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i) instanceof Marker) {
					Marker marker = (Marker) overlays.get(i);
					RectF r = bounds(marker);
					if (r != null && r.contains(x, y)) {
						return marker;
					}
				}
			}
			return null;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE6));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setColor(Color.rgb(0xE0, 0xDC, 0xD0));
			float step = 64 * density;
			for (float x = 0; x < getWidth(); x += step) {
				canvas.drawLine(x, 0, x, getHeight(), paint);
			}
			for (float y = 0; y < getHeight(); y += step) {
				canvas.drawLine(0, y, getWidth(), y, paint);
			}
			for (Overlay overlay : map.overlays()) {
				if (overlay instanceof Polyline) {
					Polyline line = (Polyline) overlay;
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(line.color);
					paint.setStrokeWidth(line.width);
					PointF last = null;
					for (LatLng point : line.points) {
						PointF p = toScreen(point);
						if (last != null) {
							canvas.drawLine(last.x, last.y, p.x, p.y, paint);
						}
						last = p;
					}
				} else if (overlay instanceof Marker) {
					Marker marker = (Marker) overlay;
					RectF r = bounds(marker);
					if (r == null) {
						continue;
					}
					Bitmap bitmap = picture(marker);
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, r.left, r.top, null);
					} else {
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
						canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
					}
				}
			}
			MyLocationData me = map.myLocation();
			if (me != null) {
				PointF p = toScreen(new LatLng(me.latitude, me.longitude));
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.WHITE);
				canvas.drawCircle(p.x, p.y, 8 * density, paint);
				paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
				canvas.drawCircle(p.x, p.y, 6 * density, paint);
			}
		}
	}
}
