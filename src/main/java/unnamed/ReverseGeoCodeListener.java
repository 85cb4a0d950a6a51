/*
 * Turns a reverse-geocode result into the map fragment's location text. It stores the street and a
 * shortened city name on the fragment, clears any pending reload flag, and writes city, district
 * and street into the search view.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.aldatra.hotel.views.NewHotelMapFragment;

public class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {

	final NewHotelMapFragment fragment;

	public ReverseGeoCodeListener(NewHotelMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result shows a long toast and leaves the fragment's stored values
		// untouched.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(fragment.getActivity(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
		// province holds the district, which fills the middle slot of the search text.
		String province = address.district;
		NewHotelMapFragment.setSelectedCity(fragment,address.street);
		String city = address.city;
		// drop the last character of longer city names
		if (city != null && city.length() > 2) {
			city = city.substring(0, city.length() - 1);
		}
		NewHotelMapFragment.setCurrentCityName(fragment,city);
		if (NewHotelMapFragment.isReloadPending(fragment)) {
			NewHotelMapFragment.setReloadPending(fragment,false);
		}
		
		// Plain string concatenation writes "null" for any missing part.
		NewHotelMapFragment.getSearchView(fragment).setText(NewHotelMapFragment.getCurrentCityName(fragment)+","+province+","+NewHotelMapFragment.getSelectedCity(fragment));
	}

}
