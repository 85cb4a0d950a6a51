/*
 * Scrolls the tab scroll view to the right end of the button strip: a 900-pixel strip in a
 * 600-pixel view scrolls to 300, while a strip that fits leaves the scroll alone.
 */
package unnamed;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class ScrollToEndTask implements Runnable {

    final ScreenDialog dialog;

    public ScrollToEndTask(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void run() {
        int offset = ScreenDialog.getButtonContainer(dialog)
                .getMeasuredWidth()
                - ScreenDialog.getTabScrollView(dialog).getWidth();

        if (offset > 0) {
            ScreenDialog.getTabScrollView(dialog).scrollTo(offset, 0);
        }
    }
}
