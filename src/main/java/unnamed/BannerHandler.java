/*
 * Runs the banner's self-repeating timer: each message 0 moves the pager one page on and queues
 * the next message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.views.viewPager.CircularBannerViewPager;

/**
 * Turns the banner to its next image every 3 seconds (message 0).
 */
public class BannerHandler extends Handler {
    final CircularBannerViewPager pager;

    public BannerHandler(CircularBannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            // The delay is whatever setInterval returns when given 3000; other message codes are
            // ignored, so they queue nothing.
            sendEmptyMessageDelayed(0, CircularBannerViewPager.setInterval(pager, 3000));
        }
    }
}
