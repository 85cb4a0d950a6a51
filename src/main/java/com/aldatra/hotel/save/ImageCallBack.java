package com.aldatra.hotel.save;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives the requesting ImageView together with the bitmap loaded for it.
 */
public interface ImageCallBack {
    public void imageLoad(ImageView imageView, Bitmap bitmap);
}
