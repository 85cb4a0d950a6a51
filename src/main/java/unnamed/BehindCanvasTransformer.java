package unnamed;

import android.graphics.Canvas;

import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.views.slidingmenu.SlidingMenu;

/**
 * The main screen's side menu grows from 70% to full size as it opens, and its city row, menu
 * rows and divider fade in with it.
 */
public class BehindCanvasTransformer implements SlidingMenu.CanvasTransformer {
    final MainActivity activity;

    public BehindCanvasTransformer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // Closed gives 0.7, half open 0.85, open 1.0, pivoting on the left edge's middle.
        float scale = 0.7f + percentOpen * 0.3f;
        canvas.scale(scale, scale, 0, canvas.getHeight() / 2f);
        // Alpha equals percentOpen, so these rows are invisible while the menu is closed.
        MainActivity.getChangeCityLayout(activity).setAlpha(percentOpen);
        MainActivity.getMenuContainer(activity).setAlpha(percentOpen);
        MainActivity.getBgLine(activity).setAlpha(percentOpen);
    }
}
