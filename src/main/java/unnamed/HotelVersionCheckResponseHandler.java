/*
 * Handles the about screen's version-check response. When the body mentions "version", it reads
 * the nested version object and stores its download url statically on AboutFragment for the
 * download listener. It then asks the host to show an update prompt with the version string.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.aldatra.hotel.fragments.AboutFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelVersionCheckResponseHandler extends AsyncHttpResponseHandler {
    final AboutFragment host;

    public HotelVersionCheckResponseHandler(AboutFragment host){this.host = host;}

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // A null body, or one without the word "version", is ignored and leaves the screen
        // unchanged.
        if (content != null && content.contains("version")) {
            Log.i(AboutFragment.TAG, content);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(content);
                jsonObject = jsonObject.getJSONObject("version");
                if (jsonObject != null) {
                    // getString throws if url is absent, which skips the prompt and only logs;
                    // optString tolerates a missing version.
                    AboutFragment.setApkUrl(jsonObject.getString("url"));
                    host.showUpdatePrompt(jsonObject.optString("version"));
                } else {
                    AboutFragment.getUpdateButton(host).setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                Log.i(AboutFragment.TAG, e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.i(AboutFragment.TAG, "onFailure");
    }
}
