package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the loaded launch ad into the app's files and records its file name under the ad key,
 * where the launcher looks for it (AdvertisementActivity shows it from there).
 */
public class AdImageSaveListener extends SimpleImageLoadingListener {
    final String adKey;

    public AdImageSaveListener(String adKey) {
        this.adKey = adKey;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null) {
            return;
        }
        // The same key always gives the same file, which a new download overwrites; e.g. a hash of
        // 255 gives "ad_ff.png".
        String fileName = "ad_" + Integer.toHexString(adKey.hashCode()) + ".png";
        try {
            FileOutputStream out = new FileOutputStream(new File(AppUtils.getAppTempFile(), fileName));
            try {
                loadedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closed in finally, so the stream closes even when compressing throws.
                out.close();
            }
            // The name is stored only after the file is written and closed; an IOException leaves
            // the earlier name in place.
            SessionManager.getEditor().putString(adKey, fileName).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
