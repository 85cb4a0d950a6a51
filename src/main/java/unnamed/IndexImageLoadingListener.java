package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.adapter.NewIndexListViewAdapter;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fades a hotel image in the first time it is shown; later binds of the same image show it at once.
 * The second constructor argument is not used (callers pass null).
 */
public class IndexImageLoadingListener extends SimpleImageLoadingListener {
    /**
     * Static and synchronized: shared by all adapters and threads, so an image fades in only once
     * while the class is loaded.
     */
    static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());
    final NewIndexListViewAdapter adapter;

    public IndexImageLoadingListener(NewIndexListViewAdapter adapter, Object unused) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // add returns false for a URI seen before, so only the first display animates, over 500
        // ms.
        if (loadedImage != null && view instanceof ImageView && displayedImages.add(imageUri)) {
            FadeInBitmapDisplayer.animate(view, 500);
        }
    }
}
