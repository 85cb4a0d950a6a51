package com.aldatra.hotel.component.resideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A side menu behind the activity: attachToActivity moves the activity's content into this view,
 * which takes the content's place in the window's decor. Opening the menu scales the content down
 * and moves it aside, so the items on that side show over the background; a tap on the content
 * closes it again. A horizontal swipe opens the menu of the side it comes from, unless that
 * direction is disabled.
 */
public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private static final int ANIMATION_MILLIS = 250;

    /** Told when the menu opens and closes. */
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final ImageView backgroundView;
    private final ScrollView leftScroll;
    private final ScrollView rightScroll;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final List<Integer> disabledSwipeDirections = new ArrayList<Integer>();
    private final int touchSlop;

    private View contentView;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    private boolean opened;

    private float downX, downY;
    private boolean swiping;
    private boolean closeOnUp;

    public ResideMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        leftMenu = new LinearLayout(context);
        leftMenu.setOrientation(LinearLayout.VERTICAL);
        leftScroll = new ScrollView(context);
        leftScroll.addView(leftMenu);
        leftScroll.setVisibility(View.GONE);
        addView(leftScroll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.CENTER_VERTICAL));

        rightMenu = new LinearLayout(context);
        rightMenu.setOrientation(LinearLayout.VERTICAL);
        rightScroll = new ScrollView(context);
        rightScroll.addView(rightMenu);
        rightScroll.setVisibility(View.GONE);
        addView(rightScroll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /** Puts the menu behind the activity's content. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        decor.removeViewAt(0);
        addView(contentView);
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackground(int imageResource) {
        backgroundView.setImageResource(imageResource);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /** How small the content gets while the menu is open (1 = full size). */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        (direction == DIRECTION_LEFT ? leftMenu : rightMenu).addView(menuItem);
    }

    public void setSwipeDirectionDisable(int direction) {
        disabledSwipeDirections.add(direction);
    }

    public void openMenu(int direction) {
        if (contentView == null) {
            return;
        }
        opened = true;
        leftScroll.setVisibility(direction == DIRECTION_LEFT ? View.VISIBLE : View.GONE);
        rightScroll.setVisibility(direction == DIRECTION_LEFT ? View.GONE : View.VISIBLE);
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // A pivot half a width beyond the far edge moves the scaled content towards that edge.
        contentView.setPivotX(direction == DIRECTION_LEFT ? width * 1.5f : width * -0.5f);
        contentView.setPivotY(height * 0.5f);
        contentView.animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(ANIMATION_MILLIS).start();
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void closeMenu() {
        if (contentView == null || !opened) {
            return;
        }
        opened = false;
        contentView.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!opened) {
                    leftScroll.setVisibility(View.GONE);
                    rightScroll.setVisibility(View.GONE);
                }
            }
        }).start();
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            closeOnUp = opened && isOnContent(ev.getX(), ev.getY());
            if (closeOnUp) {
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (closeOnUp || swiping) {
                return true;
            }
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (!opened && Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                LinearLayout menu = direction == DIRECTION_LEFT ? leftMenu : rightMenu;
                if (!disabledSwipeDirections.contains(direction) && menu.getChildCount() > 0) {
                    swiping = true;
                    // The views under the finger lose the gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    openMenu(direction);
                    return true;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (closeOnUp) {
                closeOnUp = false;
                closeMenu();
                return true;
            }
            if (swiping) {
                swiping = false;
                return true;
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the point lies on the (scaled) content. */
    private boolean isOnContent(float x, float y) {
        float scaleX = contentView.getScaleX();
        float scaleY = contentView.getScaleY();
        float left = contentView.getLeft() + contentView.getPivotX() * (1 - scaleX);
        float top = contentView.getTop() + contentView.getPivotY() * (1 - scaleY);
        return x >= left && x <= left + contentView.getWidth() * scaleX
                && y >= top && y <= top + contentView.getHeight() * scaleY;
    }
}
