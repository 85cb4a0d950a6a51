/*
 * Turns a login reply into a UserInfo and saves it through SessionManager; the token and password
 * state come from the constructor, not the reply.
 */
package unnamed;

import com.android.volley.Response;
import com.aldatra.hotel.models.UserInfo;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the logged-in user's info: the session in preferences and a copy in the userInfo file,
 * from which a later start restores the session.
 */
public class LoginResponseListener implements Response.Listener<String> {
    private final String token;
    private final int passwordStatus;

    public LoginResponseListener(String token, int passwordStatus) {
        this.token = token;
        this.passwordStatus = passwordStatus;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when the result key is missing, so such a reply saves nothing, like
            // any result other than 1.
            if (json.optInt(DataAcquire.RESULT) != 1) {
                return;
            }
            JSONObject user = json.optJSONObject(DataAcquire.USER);
            UserInfo info = new UserInfo();
            info.setAccessToken(token);
            info.setPasswordState(passwordStatus);
            // Without a user object the info is still saved, holding only the token and password
            // state.
            if (user != null) {
                info.setUserName(user.optString(DataAcquire.USER_NAME));
                info.setCellPhone(user.optString(DataAcquire.CELLPHONE));
            }
            SessionManager.saveUserInfo(info);
            SessionManager.writeObject(info);
        } catch (JSONException e) {
            // Text that is not JSON is only logged; nothing is saved.
            e.printStackTrace();
        }
    }
}
