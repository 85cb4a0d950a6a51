// Stand-in for the Baidu search SDK's route: its two ends, the points it passes through, its length
// in metres and its duration in seconds.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteLine {
	private RouteNode starting;
	private RouteNode terminal;
	private List<LatLng> points = new ArrayList<LatLng>();
	private int distance;
	private int duration;

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}

	/** Filled by the stand-in route search. */
	public void set(RouteNode starting, RouteNode terminal, List<LatLng> points, int distance, int duration) {
		this.starting = starting;
		this.terminal = terminal;
		this.points = points;
		this.distance = distance;
		this.duration = duration;
	}
}
