package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.Version;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.WelcomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The welcome reply {"result":1,"version":{...},"activity_welcome_info":"..","pic":".."}: keeps the
 * welcome message for the home page, fetches the ad image into the app's files (it is shown from
 * there), and goes on to the update check, the forced update, or the next screen.
 */
public class WelcomeVersionListener implements Response.Listener<String> {
    final WelcomeActivity activity;
    final boolean isFirstOpen;

    public WelcomeVersionListener(WelcomeActivity activity, boolean isFirstOpen) {
        this.activity = activity;
        this.isFirstOpen = isFirstOpen;
    }

    @Override
    public void onResponse(String response) {
        // This stays null when result is not 1 or the JSON cannot be read. In both cases the
        // launcher moves on to the next screen.
        Version version = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt(VolleyAquire.RESULT) == 1) {
                if (isFirstOpen) {
                    // The first open is recorded only after the server has answered with result 1.
                    SessionManager.firstAccessSuccess();
                }
                String welcomeInfo = json.optString(VolleyAquire.WELCOME_INFO);
                if (StringUtils.isNotEmpty(welcomeInfo)) {
                    SessionManager.saveWelcomeInfo(welcomeInfo);
                }
                String pic = json.optString(VolleyAquire.ADV_PIC);
                if (StringUtils.isNotEmpty(pic)) {
                    // The image is stored under its url; a later start shows it once it is saved.
                    String adKey = WelcomeActivity.setAdKey(pic);
                    // An image already saved under this key is not fetched again.
                    if (SessionManager.getPreferences().getString(adKey, null) == null) {
                        ImageLoader.getInstance().loadImage(pic, new AdImageSaveListener(adKey));
                    }
                }
                version = DataResolve.parseVersion(json.optJSONObject(VolleyAquire.VERSION));
            }
        } catch (JSONException e) {
            // A parse error still falls through to the navigation below, so the launcher always
            // moves on.
            e.printStackTrace();
        }
        // An empty url means there is no newer version.
        if (version == null || StringUtils.isEmpty(version.url)) {
            WelcomeActivity.launchNextActivity(activity);
        } else if (version.isforceupdate) {
            WelcomeActivity.forceUpgrade(activity, version.url);
        } else {
            // Only the optional path passes the server's version name on.
            WelcomeActivity.runUpdateCheck(activity, version.url, version.version);
        }
    }
}
