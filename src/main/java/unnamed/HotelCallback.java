package unnamed;

import com.aldatra.hotel.R;
import com.aldatra.hotel.fragments.HotelListFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Hotel;
import com.aldatra.hotel.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one page of the hotel list into the list page: a refresh replaces the rows, a further page
 * adds to them. A page shorter than the server's page size is the last, so loading more stops.
 */
public class HotelCallback extends AsyncHttpResponseHandler {
	/** Rows the server sends per page. */
	public static final int PAGE_SIZE = 10;

	final HotelListFragment fragment;
	final boolean refresh;

	public HotelCallback(HotelListFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	/**
	 * The hotel rows of a reply's data array, or an empty list.
	 */
	public static List<Hotel> parseHotels(String dataArray) {
		List<Hotel> hotels = null;
		try {
			// A parse error is caught and logged; the caller then gets an empty page instead.
			hotels = new Gson().fromJson(dataArray, new TypeToken<List<Hotel>>() {
			}.getType());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		// Never null, so callers may call isEmpty and size directly.
		return hotels != null ? hotels : new ArrayList<Hotel>();
	}

	@Override
	public void onStart() {
		// Only a refresh calls onLoadStart; a further page leaves the shown rows as they are.
		if (refresh) {
			fragment.onLoadStart();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Skipped once the fragment is detached, since getString and its views need the activity.
		if (fragment.getActivity() == null) {
			return;
		}
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		if (data == null) {
			failed(DataResolve.getString(responseBody, "message"));
			return;
		}
		List<Hotel> page = parseHotels(data.toString());
		List<Hotel> hotels = HotelListFragment.getHotels(fragment);
		if (refresh) {
			hotels.clear();
		}
		hotels.addAll(page);
		HotelListFragment.getAdapter(fragment).notifyDataSetChanged();
		// The page index moves on only when rows came back, so an empty page is asked for again
		// next time.
		if (!page.isEmpty()) {
			HotelListFragment.nextPage(fragment);
		}
		if (hotels.isEmpty()) {
			fragment.onEmpty();
		} else {
			fragment.showContent();
		}
		// For example 7 rows is fewer than 10, the last page, so load-more turns off; exactly 10
		// keeps it on even if the next page is empty.
		if (page.size() < PAGE_SIZE) {
			fragment.listView.disableLoadMore();
		} else {
			fragment.listView.enableLoadMore();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (fragment.getActivity() == null) {
			return;
		}
		failed(null);
	}

	private void failed(String message) {
		// With nothing shown the error view takes the list's place; over shown rows only a toast
		// appears and they stay.
		if (HotelListFragment.getHotels(fragment).isEmpty()) {
			fragment.showLoadError();
		} else {
			ToastUtils.show(fragment.getActivity(), message != null && message.length() > 0 ? message
					: fragment.getString(R.string.bad_network));
		}
	}

	@Override
	public void onFinish() {
		fragment.dismissDialog();
		// Null-checked because onFinish runs even when onSuccess returned early for a detached
		// fragment.
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.refreshComplete();
		}
		if (fragment.listView != null) {
			fragment.listView.onLoadMoreComplete();
		}
	}
}
