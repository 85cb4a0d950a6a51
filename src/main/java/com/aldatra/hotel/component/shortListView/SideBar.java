package com.aldatra.hotel.component.shortListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter column beside the city list. It draws the letters it is given, top to bottom, and
 * reports the letter under the finger while it is touched.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    /** Kept, not copied: the owner fills it later and calls invalidate(). */
    private List<String> letters = new ArrayList<String>();
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLetter(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int width = getWidth();
        float singleHeight = (float) getHeight() / letters.size();
        paint.setAntiAlias(true);
        paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.7f));
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#555555"));
            String letter = letters.get(i);
            float x = width / 2f - paint.measureText(letter) / 2f;
            float y = singleHeight * i + singleHeight * 0.8f;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int c = letters.isEmpty() ? -1 : (int) (event.getY() / getHeight() * letters.size());
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                if (c != choose && c >= 0 && c < letters.size()) {
                    choose = c;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(c));
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }
}
