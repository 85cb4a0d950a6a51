package unnamed;

import android.view.View;

import com.aldatra.hotel.fragments.IndexFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the home page list down (from its top) reloads the banner and the first page of hotels.
 */
public class IndexRefreshHandler implements PtrHandler {
    final IndexFragment fragment;

    public IndexRefreshHandler(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.onRetry();
    }
}
