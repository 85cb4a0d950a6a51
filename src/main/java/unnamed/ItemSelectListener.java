package unnamed;

import com.aldatra.hotel.ui.HotelMapActivity;
import com.aldatra.hotel.views.SegmentBar;

/**
 * The route tabs of the hotel map (driving, transit, walking) mark the chosen tab and plan that
 * kind of route to the hotel.
 */
public class ItemSelectListener implements SegmentBar.OnItemSelectListener {
	final HotelMapActivity host;

	public ItemSelectListener(HotelMapActivity host) {
		this.host = host;
	}

	@Override
	public void onItemSelect(int index) {
		// The tab is marked first, then its index picks the route mode that is planned.
		host.segmentBar.setSelect(index);
		HotelMapActivity.planRoute(host, HotelMapActivity.routeModeOfTab(index));
	}
}
