/*
 * Static helpers with no shared state. Every web page goes through openWebPage, which needs an
 * Activity, while the call dialog and the taxi page accept any Context.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.aldatra.hotel.models.RedEnvelope;
import com.aldatra.hotel.ui.ExchangeCouponActivity;
import com.aldatra.hotel.ui.RegisterActivity;
import com.aldatra.hotel.ui.WebViewActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.views.DddiWebViewActivity;

/**
 * The dialogs and pages that several screens open: calling a hotel, a red envelope, a web page,
 * the service agreement, login, exchanging a coupon and taking a taxi.
 */
public class DialogHelper {

    /** 服务协议页（由服务器提供） */
    public static final String AGREEMENT_PAGE = "page/agreement";

    /**
     * Offers to call the number; the call goes through the system's dialer.
     */
    public static void showCallDialog(final Context context, String title, String message, final String phone) {
        // The number is appended to the message with nothing between them; the null negative
        // listener means Cancel just closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message + phone)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills the dialer with the number; the user still places
                        // the call, so no call permission is needed.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Shows the red envelope of an order; taking it opens its page.
     */
    public static void showRedEnvelope(final Activity activity, final RedEnvelope envelope) {
        // The dialog shows the envelope's title and its two content lines joined by a newline; the
        // share title and url are used only when the envelope is taken.
        new AlertDialog.Builder(activity).setTitle(envelope.getRedEnvelopesTitle)
                .setMessage(envelope.getFirstLineContent + "\n" + envelope.getSecondLineContent)
                .setPositiveButton("领取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWebPage(activity, envelope.shareRedEnvelopesTitle, envelope.redEnvenlopeUrl);
                    }
                }).setNegativeButton("取消", null).show();
    }

    public static void openWebPage(Activity activity, String title, String url) {
        openWebPage(activity, title, url, false);
    }

    public static void openWebPage(Activity activity, String title, String url, boolean isAd) {
        // A null or empty url opens nothing, so callers may pass an optional link without checking
        // it first.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Pages opened through the three-argument form always get false here.
        intent.putExtra("isAd", isAd);
        activity.startActivity(intent);
    }

    public static void showAgreement(Activity activity) {
        // The address is the current environment's base url followed by AGREEMENT_PAGE, so it
        // follows whichever environment AppUtils.APP_ENV names.
        openWebPage(activity, "服务协议", AppUtils.APP_ENV.BASE_URL + AGREEMENT_PAGE);
    }

    public static void showLogin(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    public static void showExchangeCoupon(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeCouponActivity.class));
    }

    /**
     * Opens the taxi page from where the user is to the hotel.
     */
    public static void show(Context context, String appName, String startLatLng, String startAddress,
            String endAddress, String endName) {
        // The taxi page gets the destination address and name under the TO_ADDRESS and TO_SHOP
        // keys.
        Intent intent = new Intent(context, DddiWebViewActivity.class);
        intent.putExtra("TO_ADDRESS", endAddress);
        intent.putExtra("TO_SHOP", endName);
        context.startActivity(intent);
    }
}
