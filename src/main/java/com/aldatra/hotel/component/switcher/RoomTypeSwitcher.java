/*
 * Draws a two-sided switch on a button, with the side last pressed shown as selected. onTouchEvent
 * stores the x of each press and requests a redraw. onDraw paints the background, then drawLabels
 * compares that x with half the background width, draws the overlay and label colours for that
 * side, and stores the choice in hourSelected.
 */
package com.aldatra.hotel.component.switcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.aldatra.hotel.R;

public class RoomTypeSwitcher extends Button{

	private Context context;
	private Bitmap background;
	private Bitmap hourBitmap;
	private Bitmap dayBitmap;
	private float touchX;
	private Canvas canvas;
	private boolean hourSelected;
	
	/**
	 * Each constructor loads the bitmaps that onDraw and drawLabels need.
	 */
	public RoomTypeSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadBitmaps(context);
	}
	
	public RoomTypeSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps(context);
	}


	public RoomTypeSwitcher(Context context) {
		super(context);
		loadBitmaps(context);
	}
	
	/**
	 * Decodes all three bitmaps once per instance. onDraw and drawLabels use them without checks,
	 * so every constructor must call this before the first draw.
	 */
	private void loadBitmaps(Context context) {
		this.context = context;
		background = BitmapFactory.decodeResource(context.getResources(), R.drawable.switch_bg);
		hourBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switch_hour);
		dayBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switch_day);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(25);
		canvas.drawBitmap(background, 0, 0, null);
		drawLabels(canvas);
	}

	private void drawLabels(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(30);
		int middle = background.getWidth()/2;
		// touchX starts at 0, so before any press the left side is drawn as selected. Example:
		// with a background width of 400, middle is 200. A press at x=150 draws the hour overlay
		// at 0, the left label in white and the right label in #1d6f9f at x=260. A press exactly
		// at x=200 matches neither branch, so nothing is drawn over the background and
		// hourSelected keeps its old value.
		if(touchX < middle){
			canvas.drawBitmap(hourBitmap, 0, 0, null);
			hourSelected = true;
			paint.setColor(Color.WHITE);
			canvas.drawText("钟点房", 75, 40, paint);
			paint.setColor(Color.parseColor("#1d6f9f"));
			canvas.drawText("全日房", middle + 60, 40, paint);
		}
		else if(touchX > middle){
			canvas.drawBitmap(dayBitmap, middle, 0, null);
			hourSelected = false;
			paint.setColor(Color.parseColor("#1d6f9f"));
			canvas.drawText("钟点房", 75, 40, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText("全日房", middle + 60, 40, paint);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			touchX = event.getX();
			invalidate();
		}
		else if(event.getAction() == MotionEvent.ACTION_UP){
		}
		// Passing the event on keeps the normal Button press and click handling.
		return super.onTouchEvent(event);
	}
	
	/**
	 * hourSelected changes only in drawLabels, so this reports the side chosen at the last draw,
	 * not at the last touch.
	 */
	public boolean returnViewState(){
		return hourSelected;
	}


}
