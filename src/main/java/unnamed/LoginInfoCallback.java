/*
 * Reads the first object of the reply's data array and passes its user name and cell phone to
 * SessionManager; a reply without that object changes nothing.
 */
package unnamed;

import com.aldatra.hotel.fragments.ProfileFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the logged-in user's name and phone from the user info.
 */
public class LoginInfoCallback extends AsyncHttpResponseHandler {
    final ProfileFragment fragment;
    public LoginInfoCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONArray data = DataResolve.getDataArray(responseBody, 0);
        // A null array and a first entry that is not an object both end as null here, so the save
        // below is skipped.
        JSONObject user = data == null ? null : data.optJSONObject(0);
        if (user != null) {
            SessionManager.saveUserNameAndCellPhone(user.optString(DataAcquire.USER_NAME),
                    user.optString(DataAcquire.CELLPHONE));
        }
    }
}
