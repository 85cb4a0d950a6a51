package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.aldatra.hotel.adapter.NewHotelSeckillListViewAdapter;

/**
 * The flash-sale list's image cache; its size and each bitmap's are counted in kilobytes.
 */
public class SeckillBitmapLruCache extends LruCache<String, Bitmap> {
    final NewHotelSeckillListViewAdapter adapter;

    public SeckillBitmapLruCache(NewHotelSeckillListViewAdapter adapter, int maxSizeKb) {
        // The limit is in kilobytes because sizeOf counts in kilobytes.
        super(maxSizeKb);
        this.adapter = adapter;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // A 100×100 ARGB_8888 bitmap is 400 × 100 = 40000 bytes, which counts as 39. A bitmap
        // under 1024 bytes counts as 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
