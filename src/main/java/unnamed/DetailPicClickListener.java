/*
 * Each photo view gets its own listener holding that photo's url. A click builds an
 * ImageListActivity intent carrying the adapter's whole url list and this url's position in it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aldatra.hotel.adapter.HotelDetailPicAdapter;
import com.aldatra.hotel.models.HotelDetail;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.ui.ImageListActivity;

/**
 * A photo of the hotel detail opens the full-screen photo pager at that photo, titled with the
 * hotel's name.
 */
public class DetailPicClickListener implements View.OnClickListener {
	final HotelDetailPicAdapter adapter;
	final String url;

	public DetailPicClickListener(HotelDetailPicAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Context context = HotelDetailPicAdapter.getContext(adapter);
		Intent intent = new Intent(context, ImageListActivity.class);
		// The title extra is set only when the adapter's context is the detail screen and its
		// detail has loaded; otherwise the pager opens without a name.
		if (context instanceof HotelDetailActivity) {
			HotelDetail detail = HotelDetailActivity.getHotelDetail((HotelDetailActivity) context);
			if (detail != null) {
				intent.putExtra("intent_image_name", detail.name);
			}
		}
		intent.putExtra("intent_image_url", HotelDetailPicAdapter.getPicUrls(adapter));
		// indexOf gives -1 for a url not in the list, and max turns that into the first photo.
		intent.putExtra("intent_image_index", Math.max(0, HotelDetailPicAdapter.getPicUrls(adapter).indexOf(url)));
		context.startActivity(intent);
	}
}
