/*
 * Abstract Baidu route-plan result listener that adds no members; subclasses must implement the
 * callbacks themselves.
 */
package com.aldatra.hotel.map;

import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

public abstract class DFBSearchListener implements OnGetRoutePlanResultListener{
	
}
