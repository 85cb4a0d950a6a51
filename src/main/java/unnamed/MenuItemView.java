package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;

/**
 * A row of the main screen's side menu: an icon (none for 0), a title, a tip text on the right
 * (the logged-in phone, say) and a dot that marks news (setShowTips).
 */
public class MenuItemView extends LinearLayout {
    public TextView titleView;
    public TextView tipView;
    private final ImageView iconView;
    private final ImageView tipsDot;

    public MenuItemView(Activity activity, int iconRes, int titleRes) {
        super(activity);
        // attachToRoot true makes this view the layout's parent, so the ids below are found under
        // it.
        LayoutInflater.from(activity).inflate(R.layout.item_side_menu, this, true);
        iconView = (ImageView) findViewById(R.id.iv_menu_icon);
        titleView = (TextView) findViewById(R.id.tv_menu_title);
        tipView = (TextView) findViewById(R.id.tv_menu_tip);
        tipsDot = (ImageView) findViewById(R.id.iv_menu_tips);
        // Icon 0 means no icon; the icon view then keeps the layout's default visibility.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        }
        titleView.setText(titleRes);
    }

    public void setShowTips(boolean show) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        tipsDot.setVisibility(show ? VISIBLE : GONE);
    }
}
