/*
 * Handles the HTTP reply to deleting an order from the new orders list. The fragment's reading
 * handler shows progress from onStart until onFinish. On success, handleDeleteResult decides
 * whether a success toast appears, and the confirm dialog passed in is dismissed either way. On
 * failure, a network-error toast appears and the dialog stays open.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewOrdersFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class NewOrdersDeleteResponseHandler extends AsyncHttpResponseHandler {
    final NewOrdersFragment fragment;
    final DialogInterface dialog;
    public NewOrdersDeleteResponseHandler(final NewOrdersFragment fragment, final DialogInterface dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        NewOrdersFragment.getReadingHandler(fragment).startProgress();
    }

    @Override
    public void onSuccess(String content) {
        if (NewOrdersFragment.handleDeleteResult(fragment, content)) {
            Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        }
        // Runs whether handleDeleteResult returned true or false, so a refused delete also closes
        // the dialog.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Toast.makeText(fragment.getActivity(),
                SessionManager.getString(R.string.network_bad),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        NewOrdersFragment.getReadingHandler(fragment).stopProgress();
    }
}
