/*
 * Handles a tap on a row's right-side swipe action. It records the row position in the fragment
 * first and then opens the delete dialog, so the position is set before the dialog appears.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.adapter.SwiperAdapter;
import com.aldatra.hotel.views.NewOrdersFragment;

public class NewOrdersRightItemClickListener implements SwiperAdapter.OnRightItemClickListener {
    final NewOrdersFragment fragment;
    public NewOrdersRightItemClickListener(final NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightItemClick(View v, int position) {
        NewOrdersFragment.setSelectedPosition(fragment, position);
        NewOrdersFragment.showDeleteDialog(fragment);
    }
}
