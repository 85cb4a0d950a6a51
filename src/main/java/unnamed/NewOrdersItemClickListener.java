/*
 * Row-click bridge for the swipe list adapter. A tap on a row passes the row's position to
 * NewOrdersFragment.openOrderDetail; the clicked view itself is not forwarded.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.adapter.SwiperAdapter;
import com.aldatra.hotel.views.NewOrdersFragment;

public class NewOrdersItemClickListener implements SwiperAdapter.OnItemClickListener {
    final NewOrdersFragment fragment;
    public NewOrdersItemClickListener(final NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickListener(View v, int position) {
        NewOrdersFragment.openOrderDetail(fragment, position);
    }
}
