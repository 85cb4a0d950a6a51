package unnamed;

import android.graphics.Canvas;

import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.views.slidingmenu.SlidingMenu;

/**
 * The main screen's content shrinks towards its left edge as the side menu opens (to 80%).
 */
public class AboveCanvasTransformer implements SlidingMenu.CanvasTransformer {
    final MainActivity activity;

    public AboveCanvasTransformer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // Closed gives 1, fully open 1 - 0.2 = 0.8. The pivot at the left edge's middle keeps that
        // edge in place.
        float scale = 1 - percentOpen * 0.2f;
        canvas.scale(scale, scale, 0, canvas.getHeight() / 2f);
    }
}
