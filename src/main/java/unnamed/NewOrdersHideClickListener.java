/*
 * Click handler that hides the new orders fragment's hint layout. It then raises a counter kept by
 * SessionManager through increaseOpenOrderListCount, once per click.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewOrdersFragment;

public class NewOrdersHideClickListener implements View.OnClickListener {
    final NewOrdersFragment fragment;
    public NewOrdersHideClickListener(final NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        NewOrdersFragment.getHintLayout(fragment).setVisibility(View.GONE);
        SessionManager.increaseOpenOrderListCount();
    }
}
