/*
 * Runs off the main thread: reads the whole image into memory and decodes it. On success it puts a
 * soft reference in the loader's map under the URL, writes the raw bytes to the cache directory
 * when external storage is mounted, and then sends message 0 with the bitmap. An image that won't
 * decode, or an IOException, ends the thread with no message.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.aldatra.hotel.save.AsyncBitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image: keeps it in the loader's memory cache and its SD card cache (making room
 * by LRU when the cache is full), then sends it to the handler.
 */
public class BitmapDownloadThread extends Thread {
    final AsyncBitmapLoader loader;
    final String imageUrl;
    final Handler handler;

    public BitmapDownloadThread(AsyncBitmapLoader loader, String imageUrl, Handler handler) {
        this.loader = loader;
        this.imageUrl = imageUrl;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body is read in 4 KB chunks until read returns -1, and the whole body is kept
            // for both decoding and the disk write.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            connection.disconnect();
            byte[] data = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // An undecodable body caches nothing and sends no message.
            if (bitmap == null) {
                return;
            }
            // A SoftReference lets the garbage collector reclaim the bitmap under memory pressure,
            // so the map can later hold a cleared entry.
            AsyncBitmapLoader.getAsyncImageLoaderMap(loader).put(imageUrl, new SoftReference<Bitmap>(bitmap));
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File cacheDir = new File(AsyncBitmapLoader.getCachePath(loader));
                // If the directory neither exists nor can be created, only the disk copy is
                // skipped; the message is still sent.
                if (cacheDir.exists() || cacheDir.mkdirs()) {
                    // The LRU pass runs only when free cache space is below this image's byte
                    // count, and the file is written after it either way.
                    if (loader.calcFreeCacheSize(cacheDir) < data.length) {
                        AsyncBitmapLoader.getLruAlgo(loader).executeLRU(cacheDir);
                    }
                    // The file name is the URL's last path segment, e.g. ".../img/a.jpg" gives
                    // "a.jpg".
                    FileOutputStream file = new FileOutputStream(new File(cacheDir, imageUrl.substring(imageUrl.lastIndexOf("/") + 1)));
                    file.write(data);
                    file.close();
                }
            }
            handler.sendMessage(handler.obtainMessage(0, bitmap));
        } catch (IOException e) {
            // The failure is only logged, and the handler gets no message.
            Log.i("Async", e.toString());
        }
    }
}
