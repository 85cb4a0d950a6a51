package com.aldatra.hotel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 酒店图片的圆角处理
 */
public class HotelUtils {

	/**
	 * The bitmap with all four corners rounded by the radius, in pixels.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
		return clip(bitmap, radius, false);
	}

	/**
	 * The bitmap with only its top right corner rounded, for a badge in a picture's corner.
	 */
	public static Bitmap getTopRightCornerBitmap(Bitmap bitmap, int radius) {
		return clip(bitmap, radius, true);
	}

	/**
	 * Draws an opaque mask shape, then draws the bitmap with SRC_IN so only pixels inside the mask
	 * survive. Returns a new ARGB_8888 bitmap, which transparent corners need, and leaves the
	 * input as it is.
	 */
	private static Bitmap clip(Bitmap bitmap, float radius, boolean topRightOnly) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// For 100x80 and radius 10, the two rects cover all but x 90 to 100, y 0 to 10, so only
		// that corner keeps its curve.
		if (topRightOnly) {
			// square off the other three corners
			canvas.drawRect(0, 0, rect.width() - radius, rect.height(), paint);
			canvas.drawRect(0, radius, rect.width(), rect.height(), paint);
		}
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
