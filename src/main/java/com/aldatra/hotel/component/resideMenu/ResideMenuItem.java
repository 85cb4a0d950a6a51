package com.aldatra.hotel.component.resideMenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of the side menu: an optional icon (0 for none) and its title.
 */
public class ResideMenuItem extends LinearLayout {
    public ImageView iv_icon;
    public TextView tv_title;

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(dp(24), padding, dp(24), padding);
        setClickable(true);

        iv_icon = new ImageView(context);
        if (icon != 0) {
            iv_icon.setImageResource(icon);
        } else {
            iv_icon.setVisibility(View.GONE);
        }
        LayoutParams iconParams = new LayoutParams(dp(30), dp(30));
        iconParams.rightMargin = dp(10);
        addView(iv_icon, iconParams);

        tv_title = new TextView(context);
        tv_title.setText(title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
