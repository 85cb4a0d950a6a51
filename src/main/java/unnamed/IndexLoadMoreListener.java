package unnamed;

import com.aldatra.hotel.fragments.IndexFragment;
import com.aldatra.library.p2refresh.view.LoadMoreListView;

/**
 * The home page list reached its end: the next page of recommended hotels is asked for.
 */
public class IndexLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final IndexFragment fragment;

    public IndexLoadMoreListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Called when the list reaches its end; the fragment's own loader fetches the next page.
        IndexFragment.loadMore(fragment);
    }
}
