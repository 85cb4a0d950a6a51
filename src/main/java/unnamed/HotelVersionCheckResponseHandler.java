package unnamed;

import android.util.Log;
import android.view.View;

import com.aldatra.hotel.views.NewHotelAboutFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelVersionCheckResponseHandler extends AsyncHttpResponseHandler {
    final NewHotelAboutFragment host;

    public HotelVersionCheckResponseHandler(NewHotelAboutFragment host){this.host = host;}

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (content != null && content.contains("version")) {
            Log.i(NewHotelAboutFragment.TAG, content);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(content);
                jsonObject = jsonObject.getJSONObject("version");
                if (jsonObject != null) {
                    NewHotelAboutFragment.setApkUrl(jsonObject.getString("url"));
                    NewHotelAboutFragment.getCheckButton(host).setVisibility(View.GONE);
                    NewHotelAboutFragment.getUpdateButton(host).setVisibility(View.VISIBLE);
                } else {
                    NewHotelAboutFragment.getUpdateButton(host).setVisibility(View.GONE);
                    NewHotelAboutFragment.getCheckButton(host).setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                Log.i(NewHotelAboutFragment.TAG, e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.i(NewHotelAboutFragment.TAG, "onFailure");
    }
}
