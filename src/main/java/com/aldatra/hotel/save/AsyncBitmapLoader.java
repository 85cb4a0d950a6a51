/*
 * Keeps one process-wide loader that finds a bitmap for an image URL and hands it to an
 * ImageCallBack together with the ImageView. It first checks an in-memory map of soft references
 * keyed by URL. Next it looks in the hotel folder on external storage for a file named after the
 * URL's last path segment. Only then does it start a BitmapDownloadThread whose result goes
 * through an ImageLoadHandler. Bitmaps read from disk are added to the memory map, and static
 * accessors expose the map, the LRUAlgo and the cache path to the download thread.
 */
package com.aldatra.hotel.save;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import unnamed.BitmapDownloadThread;
import unnamed.ImageLoadHandler;

public class AsyncBitmapLoader {

    private static AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
    private HashMap<String, SoftReference<Bitmap>> asyncImageLoaderMap = null;
    private static long maxCacheSize = 30 * 1024 * 1024;// 30M
    private LRUAlgo lruAlgo;

    private AsyncBitmapLoader() {

        asyncImageLoaderMap = new HashMap<String, SoftReference<Bitmap>>();
        lruAlgo = new LRUAlgo();
    }

    public static AsyncBitmapLoader getSingleInstance() {
        return asyncBitmapLoader;
    }

    public void loadBitmap(ImageView imageView, String imageUrl, ImageCallBack imageCallBack) {
        // With a null callback or view, nothing is loaded or reported.
        if (imageCallBack != null && imageView != null) {
            Bitmap bitmap = getBitmapFromCache(imageUrl);
            if (bitmap != null) {
                imageCallBack.imageLoad(imageView, bitmap);
                return;
            }
            Bitmap diskBitmap = loadBitmapFromSdCard(imageUrl);
            if (diskBitmap != null) {
                imageCallBack.imageLoad(imageView, diskBitmap);
                return;
            }
            loadBitmapAsync(imageView, imageUrl, imageCallBack);
        }
    }

    private Bitmap getBitmapFromCache(String imageUrl) {
        if (asyncImageLoaderMap.containsKey(imageUrl)) {
            Log.i("AsyncSoftReference", imageUrl);
            // A reference the garbage collector has cleared yields null; the stale entry is then
            // dropped so the next lookup falls through to disk.
            Bitmap bitmap = asyncImageLoaderMap.get(imageUrl).get();
            if (bitmap != null) {
                return bitmap;
            } else {
                asyncImageLoaderMap.remove(imageUrl);
                return null;
            }
        } else {
            return null;
        }
    }

    private Bitmap loadBitmapFromSdCard(String imageUrl) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheFile = new File(getCachePath());

            if (!cacheFile.exists()) {
                if (cacheFile.mkdirs()) {
                    Log.i("Async", "创建成功");
                } else {
                    Log.i("Async", "创建失败");
                    return null;
                }
            }
            String bitmapName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            File[] cacheFiles = cacheFile.listFiles();
            int i = 0;
            for (; i < cacheFiles.length; i++) {
                if (bitmapName.equals(cacheFiles[i].getName())) {
                    break;
                }
            }

            if (i < cacheFiles.length) {
                Log.i("AsyncSDCard", getCachePath() + bitmapName);
                // If decoding fails, bmp is null; the soft reference to null is still stored, and
                // the next getBitmapFromCache removes it.
                Bitmap bmp = BitmapFactory.decodeFile(getCachePath() + bitmapName);
                asyncImageLoaderMap.put(imageUrl, new SoftReference<Bitmap>(bmp));
                return bmp;
            }
        }

        return null;
    }

    private void loadBitmapAsync(ImageView imageView, String imageUrl,
            ImageCallBack imageCallBack) {

        ImageLoadHandler handler = new ImageLoadHandler(this, imageCallBack, imageView);

        BitmapDownloadThread thread = new BitmapDownloadThread(this, imageUrl, handler);
        // Each miss starts its own thread, so two calls for the same URL before the first finishes
        // start two downloads.
        thread.start();

    }

    public long calcFreeCacheSize(File path) {
        long allSize = 0;
        long freeSize = 0;
        try {
            File[] files = path.listFiles();
            for (File file : files) {
                allSize += file.length();// 已使用空间大小
            }
            // Returns the room left under a 30 MiB quota only when it is no more than 90% of the
            // free SD space, otherwise 0. E.g. 10 MiB used leaves 20 MiB, returned if the card has
            // at least about 22.3 MiB free. Usage over 30 MiB gives a negative result, and any
            // exception leaves 0.
            if (30 * 1024 * 1024L - allSize <= (9 * getAvailableSdSize() / 10)) {
                freeSize = 30 * 1024 * 1024L - allSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return freeSize;
    }

    private long getAvailableSdSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long nAvailableBlock = stat.getAvailableBlocks();// sd卡可用Block数量
        long nBlockSize = stat.getBlockSize();// sd卡每个Block大小
        return nAvailableBlock * nBlockSize;
    }

    private String getCachePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hotel/";
    }

    public static long getMaxCacheSize() {
        return maxCacheSize;
    }

    public static long setMaxCacheSize(long max) {
        maxCacheSize = max;
        return max;
    }

    /** Accessors for the download thread. */
    public static HashMap<String, SoftReference<Bitmap>> getAsyncImageLoaderMap(AsyncBitmapLoader loader) {
        return loader.asyncImageLoaderMap;
    }

    public static LRUAlgo getLruAlgo(AsyncBitmapLoader loader) {
        return loader.lruAlgo;
    }

    public static String getCachePath(AsyncBitmapLoader loader) {
        return loader.getCachePath();
    }

}
