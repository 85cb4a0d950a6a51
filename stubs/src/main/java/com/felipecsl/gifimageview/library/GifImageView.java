// Small replacement for the GifImageView library (com.felipecsl.gifimageview, not served): an
// ImageView that shows the image bytes it is given; startAnimation() shows them (a still frame).
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	private byte[] bytes;

	public GifImageView(Context context) {
		super(context);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
		showBytes();
	}

	public void startAnimation() {
		showBytes();
	}

	private void showBytes() {
		Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		setImageBitmap(bitmap);
	}
}
