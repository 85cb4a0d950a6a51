package unnamed;

import com.aldatra.hotel.fragments.IndexFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pulling the home page list down (from its top) reloads the banner and the first page of hotels.
 */
public class IndexRefreshHandler extends PtrDefaultHandler {
    final IndexFragment fragment;

    public IndexRefreshHandler(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down refresh takes the fragment's retry path, so both reload the same content.
        fragment.onRetry();
    }
}
