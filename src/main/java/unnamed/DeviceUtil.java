package unnamed;

import android.content.Context;
import android.os.Build;

import com.aldatra.hotel.base.UILApplication;

import org.json.JSONObject;

/**
 * The device's id and model, as reported to the server.
 */
public class DeviceUtil {

    /** The id UILApplication.getDeviceInfo() settles on (device id, else Wi-Fi MAC, else ANDROID_ID). */
    public static String getDeviceId(Context context) {
        String info = UILApplication.getDeviceInfo();
        // Null means unknown: either no info, or info that is not a JSON object.
        if (info == null) {
            return null;
        }
        try {
            // A missing device_id key returns the null fallback, not an empty string.
            return new JSONObject(info).optString("device_id", null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }
}
