// Stand-in for the Baidu route search (an online map service that can't be had here). It plans the
// straight route between the two points of the request: its length is the distance between them and
// its duration that length at a mode's speed (walking 1.2 m/s, transit 6 m/s, driving 10 m/s). A
// missing point, or a transit request without a city, finds no route (RESULT_NOT_FOUND). Answers
// come on the main looper, as the SDK's do.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		DrivingRouteLine line = new DrivingRouteLine();
		if (plan(line, option.from, option.to, 10)) {
			result.lines.add(line);
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		WalkingRouteLine line = new WalkingRouteLine();
		if (plan(line, option.from, option.to, 1.2)) {
			result.lines.add(line);
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		TransitRouteLine line = new TransitRouteLine();
		if (option.city != null && !option.city.trim().isEmpty() && plan(line, option.from, option.to, 6)) {
			result.lines.add(line);
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static boolean plan(RouteLine line, PlanNode from, PlanNode to, double metresPerSecond) {
		if (from == null || to == null || from.location == null || to.location == null) {
			return false;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(from.location);
		points.add(to.location);
		// A straight line of 1000 m gives 100 s driving or 833 s walking; the SDK's routes follow
		// roads instead.
		int distance = (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
		line.set(new RouteNode(from.location, "起点"), new RouteNode(to.location, "终点"), points, distance,
				(int) Math.round(distance / metresPerSecond));
		return true;
	}
}
