/*
 * Relays each swipe reported by a content layout to ActionsContentView.updateScrollState for the
 * view it was built with; the swipe direction is ignored.
 */
package unnamed;

import com.aldatra.hotel.component.contentview.ActionsContentView;
import com.aldatra.hotel.component.contentview.ContentLayout.OnSwipeListener;

public class ActionsSwipeListener implements OnSwipeListener {
    final ActionsContentView view;

    public ActionsSwipeListener(ActionsContentView obj) {
        this.view = obj;
    }

    @Override
    public void onSwipe(int direction) {
        ActionsContentView.updateScrollState(this.view);
    }
}
