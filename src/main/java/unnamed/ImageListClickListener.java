/*
 * Closes the photo pager when a photo is tapped, by finishing the adapter's context when it is an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.aldatra.hotel.adapter.ImageListAdapter;

/**
 * A tap on a full-screen photo closes the photo pager.
 */
public class ImageListClickListener implements View.OnClickListener {
	final ImageListAdapter adapter;

	public ImageListClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Context context = ImageListAdapter.getContext(adapter);
		// A context that is not an Activity has nothing to finish, so the tap is ignored.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
