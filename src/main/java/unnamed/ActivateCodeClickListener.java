/*
 * Reads the code from the fragment's input and, when it is not empty, sends it with the signed-in
 * user's access token through DataAcquire.activeCode; an ActivationResponseHandler built from the
 * same fragment gets the reply.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.CouponActiveFragment;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * Sends the typed activation code with the user's token; the answer goes to
 * ActivationResponseHandler.
 */
public class ActivateCodeClickListener implements View.OnClickListener {
    final CouponActiveFragment fragment;
    public ActivateCodeClickListener(CouponActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String code = CouponActiveFragment.getCodeInput(fragment).getText().toString();
        // isEmpty is true for null and "", so an empty box shows a long toast and sends nothing,
        // while a code of spaces alone is still sent.
        if (StringUtils.isEmpty(code)) {
            Toast.makeText(fragment.getActivity(), "请输入优惠券激活码", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(DataAcquire.ACCESS_TOKEN, SessionManager.getUserAccessToken());
        params.put(DataAcquire.ACTIVE_CODE, code);
        DataAcquire.activeCode(params, new ActivationResponseHandler(fragment));
    }
}
