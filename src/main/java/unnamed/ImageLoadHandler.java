/*
 * Main-thread Handler for AsyncBitmapLoader: a message whose obj is the loaded Bitmap is passed,
 * together with the target ImageView, to the ImageCallBack.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.aldatra.hotel.save.AsyncBitmapLoader;
import com.aldatra.hotel.save.ImageCallBack;

/**
 * Hands a downloaded bitmap (the message's obj) to the callback on the main thread.
 */
public class ImageLoadHandler extends Handler {
    final AsyncBitmapLoader loader;
    final ImageCallBack imageCallBack;
    final ImageView imageView;

    public ImageLoadHandler(AsyncBitmapLoader loader, ImageCallBack imageCallBack, ImageView imageView) {
        // Binding to the main looper makes handleMessage run on the UI thread whichever thread
        // sends the message, so the callback may touch the ImageView.
        super(Looper.getMainLooper());
        this.loader = loader;
        this.imageCallBack = imageCallBack;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
    }
}
