/*
 * Drives one hotel-list request through the async HTTP lifecycle. Loading is shown when the
 * request starts, and a non-empty body is parsed with the loadMore flag given at construction. A
 * failure shows the load state, and refreshing stops at the end.
 */
package unnamed;

import com.aldatra.hotel.views.NewHotelListFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.commons.lang.StringUtils;

public class HotelListHttpHandler extends AsyncHttpResponseHandler {
	final boolean loadMore;
	final NewHotelListFragment fragment;

	public HotelListHttpHandler(NewHotelListFragment fragment, boolean loadMore) {
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public void onStart() {
		super.onStart();
		NewHotelListFragment.showLoadingOf(fragment);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (!StringUtils.isEmpty(content))
			NewHotelListFragment.parseResponseOf(fragment, content, loadMore);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		NewHotelListFragment.showLoadStateOf(fragment);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// onFinish runs after either success or failure, so refreshing stops even when an empty
		// body was skipped.
		NewHotelListFragment.stopRefreshingOf(fragment);
	}
}
