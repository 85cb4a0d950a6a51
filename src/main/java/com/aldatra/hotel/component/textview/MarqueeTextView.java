/*
 * A TextView that scrolls its text sideways by posting itself as a Runnable every 5 ms. onDraw
 * measures the text width once, and run shifts the content 2 px per tick, wrapping it once it has
 * left the view.
 */
package com.aldatra.hotel.component.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements Runnable{
	private int scrollOffset;
	private int textWidth;
	private boolean paused = false;
    private boolean measured = false;
	public MarqueeTextView(Context context) {
		super(context);
	}
	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!measured){
			getTextWidth();
			measured = true;
		}
	}
	private void getTextWidth() {
		Paint paint = this.getPaint();
		String text = getText().toString();
		textWidth = (int)paint.measureText(text);
	}
	@Override
	public void run() {
		// The offset falls, so the content moves right. Example: with a width of 300 and a text
		// width of 120, the offset runs 0, -2 … -300, then resets to 120, just off the left edge.
		scrollOffset -= 2;
		scrollTo(scrollOffset, 0);
		// After stopScroll, one more step is applied and then the loop stops reposting.
		if (!paused) {
			if (getScrollX() <= -(getWidth())) {
				scrollTo(textWidth, 0);
				scrollOffset = textWidth;
			}
			postDelayed(this, 5);
		}
	}
    public void startScroll(){
        paused = false;
        // Removing pending posts first keeps only one loop running, however often this is called.
        removeCallbacks(this);
        post(this);
    }
    public void stopScroll(){
        paused = true;
    }
    public void startFor0(){
        scrollOffset = 0;
        startScroll();
    }
}
