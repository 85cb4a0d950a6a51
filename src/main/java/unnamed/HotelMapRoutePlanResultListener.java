/*
 * Receives route-plan search results for the hotel map screen and draws the first route line of
 * each one. Walking and driving results clear the map and reuse overlays held by the host, and
 * driving then restores the host's saved map status. Transit results build a new overlay without
 * clearing the map. Each overlay is also set as the map's marker click listener, so taps on route
 * markers reach it.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.aldatra.hotel.ui.HotelMapActivity;

public class HotelMapRoutePlanResultListener implements OnGetRoutePlanResultListener {
    final HotelMapActivity host;

    public HotelMapRoutePlanResultListener(HotelMapActivity host){
        this.host = host;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result or any error code shows a no-results toast and stops here.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(host, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing first removes earlier routes and markers before the reused walking overlay
            // is redrawn.
            HotelMapActivity.getBaiduMap(host).clear();
            HotelMapActivity.getBaiduMap(host).setOnMarkerClickListener(host.walkingOverlay);
            // Only the first route line is drawn, so the result must hold at least one line.
            host.walkingOverlay.setData(result.getRouteLines().get(0));
            host.walkingOverlay.addToMap();
            host.walkingOverlay.zoomToSpan();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(host, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Transit builds a fresh overlay each time and does not clear the map, so its route is
            // drawn over whatever is already shown.
            TransitRouteOverlay transitRouteOverlay = new TransitRouteOverlay(HotelMapActivity
                    .getBaiduMap(host));
            HotelMapActivity.getBaiduMap(host).setOnMarkerClickListener(transitRouteOverlay);
            transitRouteOverlay.setData(result.getRouteLines().get(0));
            transitRouteOverlay.addToMap();
            transitRouteOverlay.zoomToSpan();
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(host, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            HotelMapActivity.getBaiduMap(host).clear();
            HotelMapActivity.getBaiduMap(host).setOnMarkerClickListener(host.drivingOverlay);
            host.drivingOverlay.setData(result.getRouteLines().get(0));
            host.drivingOverlay.addToMap();
            host.drivingOverlay.zoomToSpan();
            // Setting mapStatus after zoomToSpan replaces the zoom that was just applied with the
            // host's saved view.
            HotelMapActivity.getBaiduMap(host).setMapStatus(host.mapStatus);
        }
    }
}
