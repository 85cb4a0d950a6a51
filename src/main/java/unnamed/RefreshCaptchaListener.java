/*
 * On each click, sends the verify-code request again for the stored phone number. A reply whose
 * status is -1 has its raw bytes loaded into the GifImageView, which is then started.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.fragments.ProfileFragment;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.net.DataAcquire;
import com.felipecsl.gifimageview.library.GifImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Asks again for the phone's verify code, so the server gives a new picture captcha, which
 * replaces the one shown.
 */
public class RefreshCaptchaListener implements View.OnClickListener {
    final ProfileFragment fragment;
    final String cellPhone;
    final GifImageView imageView;
    public RefreshCaptchaListener(ProfileFragment fragment, String cellPhone, GifImageView imageView) {
        this.fragment = fragment;
        this.cellPhone = cellPhone;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        DataAcquire.requestVerifyCode(cellPhone, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A status of -1 is handled as a body that is the picture itself rather than JSON.
                // Other replies, and failures, which are not overridden, leave the current picture
                // in place.
                if (DataResolve.getStatus(responseBody) == -1 && responseBody != null) {
                    imageView.setBytes(responseBody);
                    // setBytes only loads the data; startAnimation makes an animated captcha play.
                    imageView.startAnimation();
                }
            }
        });
    }
}
