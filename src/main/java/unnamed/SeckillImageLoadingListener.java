package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.aldatra.hotel.adapter.NewHotelSeckillListViewAdapter;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps each loaded hotel image in the adapter's memory cache, keyed by its url. The second
 * constructor argument is not used (callers pass null).
 */
public class SeckillImageLoadingListener extends SimpleImageLoadingListener {
    final NewHotelSeckillListViewAdapter adapter;

    public SeckillImageLoadingListener(NewHotelSeckillListViewAdapter adapter, Object unused) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A load with no uri or no bitmap is not cached. The url is the key that later lookups
        // use.
        if (imageUri != null && loadedImage != null) {
            adapter.addBitmapToMemoryCache(imageUri, loadedImage);
        }
    }
}
