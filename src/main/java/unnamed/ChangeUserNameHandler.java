/*
 * Handles the reply to a name change made from SetNameActivity, holding the new name given at
 * construction. onStart and onFinish bracket the request with the activity's reading progress;
 * onSuccess checks for result 1 before the name is stored, a toast shown and the main list screen
 * opened.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewUserInfoFragment;
import com.aldatra.hotel.views.SetNameActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The name is changed on the server: the session keeps it and the user page is shown again.
 */
public class ChangeUserNameHandler extends AsyncHttpResponseHandler {
    final SetNameActivity activity;
    /**
     * Written to the session only after the server accepts it, so a refused change leaves the
     * stored name as it was.
     */
    final String name;
    public ChangeUserNameHandler(SetNameActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onStart() {
        // super is called first so the base handler's own start work still runs.
        super.onStart();
        SetNameActivity.getReadingHandler(activity).startProgress();
    }

    @Override
    public void onSuccess(String content) {
        int result = DataResolve.getResult(content);
        // Any result other than 1 shows a failure toast and stops here, before the session is
        // touched.
        if (result != 1) {
            Toast.makeText(activity, "修改姓名失败", Toast.LENGTH_SHORT).show();
            return;
        }
        SessionManager.saveUserNameAndCellPhone(name, null);
        Toast.makeText(activity, "修改姓名成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, NewIndexListActivity.class);
        // The extra names NewUserInfoFragment, so NewIndexListActivity can open on the user page.
        intent.putExtra(Constants.TO_MAINACTIVITY_FROM, NewUserInfoFragment.class.getSimpleName());
        activity.startActivity(intent);
        // The name screen is finished after the main screen is started, so it does not stay on the
        // back stack.
        ActivityUtils.finishActivity(activity);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Toast.makeText(activity, SessionManager.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after success and failure alike, so the progress never stays shown.
        SetNameActivity.getReadingHandler(activity).stopProgress();
    }
}
