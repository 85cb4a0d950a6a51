/*
 * Splash screen that shows an image for the install channel, gathers device details for the
 * version request and moves on after a delay. onResume schedules WelcomeDelayRunnable two seconds
 * later. Outside listener, runnable and thread classes reach the private steps through the static
 * bridge methods: version request, upgrade dialogs, APK download, update thread and choosing the
 * next screen. openNextActivity picks the next screen from first-launch state, a stored
 * advertisement image and the last city, then finishes this activity.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.dialog.CustomDialog;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.net.VolleyRestClient;
import com.aldatra.hotel.services.DownLoadUpdateApkService;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import unnamed.WelcomeHandler;
import unnamed.WelcomeDelayRunnable;
import unnamed.WelcomeVersionListener;
import unnamed.WelcomeVersionErrorListener;
import unnamed.UpgradeConfirmListener;
import unnamed.UpgradeCancelListener;
import unnamed.ForceUpgradeConfirmListener;
import unnamed.ExitAppListener;
import unnamed.UpdateCheckThread;

public class WelcomeActivity extends BaseActivity {
    /**
     * Parameters sent with the version request; filled once in onCreate.
     */
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Static, so a value set through setAdKey is shared by all instances until it is changed;
     * openNextActivity uses it as a preferences key for an image URL.
     */
    private static String adKey = null;

    /**
     * Handed to outside code through getHandler; the delayed start in onResume uses a separate new
     * Handler.
     */
    private Handler handler = new WelcomeHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.updateOnlineConfig(this);
        setContentView(R.layout.activity_welcome);
        // Baidu, 91 and Android channels keep the default splash image
        if (!AppUtils.isBaiduChanel() && !AppUtils.is91Chanel() && !AppUtils.isAndroidChanel()) {
            // Among the remaining channels, 360, Lenovo and Taobao each show their own image, and
            // any other channel shows none.
            if (AppUtils.is360Chanel()) {
                findViewById(R.id.splash_image_360).setVisibility(View.VISIBLE);
            } else if (AppUtils.isLenovoChanel()) {
                findViewById(R.id.splash_image_lenovo).setVisibility(View.VISIBLE);
            } else if (AppUtils.isTaobaoChanel()) {
                findViewById(R.id.splash_image_taobao).setVisibility(View.VISIBLE);
            }
        }

        // device_id is the literal string "device_id"; the "weight" key carries the screen width
        // in pixels and "height" the height.
        params.put("device_id", "device_id");
        params.put("app_version", AppUtils.getVersion());
        params.put("height", String.valueOf(UILApplication.metrics.heightPixels));
        params.put("weight", String.valueOf(UILApplication.metrics.widthPixels));
        params.put("device_token", SessionManager.getDeviceToken());
        AppUtils.initCityList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // Each resume posts a fresh 2000 ms delayed task, so coming back to this screen schedules
        // it again.
        new Handler().postDelayed(new WelcomeDelayRunnable(this), 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    // 异步获取最新版本信息
    private void requestWelcomeVersion() {
        // The first-open flag is stored in the static VolleyRestClient.firstOpen before the
        // request is sent and is also given to the success listener.
        boolean isFirstOpen = SessionManager.isFirstWelcome();
        VolleyRestClient.firstOpen = String.valueOf(isFirstOpen);
        VolleyAquire.getWelcomeVersion(params, VolleyAquire.RETRYPOLICY_3SEC_TWICE, new WelcomeVersionListener(this, isFirstOpen), new WelcomeVersionErrorListener(this));
    }

    private void startApkDownload(String url) {
        Intent intent = new Intent(WelcomeActivity.this, DownLoadUpdateApkService.class);
        intent.putExtra("INTENT_KEY_APK_URL", url);
        startService(intent);
    }

    /**
     * Optional upgrade: the negative button is "not now"; the forced dialog below replaces it with
     * "exit app".
     */
    private void showUpgradeDialog(String apkUrl) {
        CustomDialog dialog = new CustomDialog(WelcomeActivity.this);
        dialog.setMessage("发现新版本，是否下载立即升级？");
        dialog.setPositiveButton("立即升级", new UpgradeConfirmListener(this, apkUrl));
        dialog.setNegativeButton("暂不升级", new UpgradeCancelListener(this));
        dialog.show();
    }

    private void showForceUpgradeDialog(String apkUrl) {
        CustomDialog dialog = new CustomDialog(WelcomeActivity.this);
        dialog.setMessage("当前版过低，请升级到最新版本");
        dialog.setTitle("升级提示");
        dialog.setPositiveButton("立即升级", new ForceUpgradeConfirmListener(this, apkUrl));
        dialog.setNegativeButton("退出应用", new ExitAppListener(this));
        dialog.show();
    }

    private void openNextActivity() {
        // The ad URL is looked up only when adKey is set and preferences hold a value under it;
        // the pic extra then goes with the intent whichever screen is chosen.
        Intent intent = new Intent("android.intent.action.MAIN");
        boolean hasAD = false;
        if (adKey != null) {
            String imageURL = SessionManager.getPreferences().getString(adKey, null);
            if (imageURL != null) {
                intent.putExtra("pic", imageURL);
                hasAD = true;
            }
        }
        // Order of choice: first launch goes to the guide as a new task, then an available ad,
        // then the city list when no last city is stored, else the index list. For example, a
        // returning user with a stored ad URL reaches AdvertisementActivity even without a last
        // city.
        if (SessionManager.isFirestOpenApp()) {
            intent.setClass(this, GuideMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (hasAD) {
            intent.setClass(this, AdvertisementActivity.class);
        } else {
            if (StringUtils.isEmpty(SessionManager.getUserLastCity())) {
                intent.setClass(this, com.aldatra.hotel.ui.CityListActivity.class);
                intent.putExtra(Constants.FROM, WelcomeActivity.class.getSimpleName());
            } else {
                intent.setClass(this, NewIndexListActivity.class);
            }
        }
        // The open count is raised only after the destination is chosen.
        SessionManager.increaseOpenAppCount();
        startActivity(intent);
        ActivityUtils.finishActivity(this);
    }

    private void startUpdateThread(String versionUrl, String versionName) {
        new UpdateCheckThread(this, versionUrl, versionName).start();
    }

    /**
     * Static bridges that let outside classes read the ad key and run this activity's private
     * steps on a given instance; setAdKey returns the value it stored.
     */
    public static String getAdKey() {
        return adKey;
    }

    public static String setAdKey(String adKey) {
        WelcomeActivity.adKey = adKey;
        return adKey;
    }

    public static void launchNextActivity(WelcomeActivity activity) {
        activity.openNextActivity();
    }

    public static void promptUpgrade(WelcomeActivity activity, String url) {
        activity.showUpgradeDialog(url);
    }

    public static void runUpdateCheck(WelcomeActivity activity, String url, String name) {
        activity.startUpdateThread(url, name);
    }

    public static void requestVersion(WelcomeActivity activity) {
        activity.requestWelcomeVersion();
    }

    public static void forceUpgrade(WelcomeActivity activity, String url) {
        activity.showForceUpgradeDialog(url);
    }

    public static Handler getHandler(WelcomeActivity activity) {
        return activity.handler;
    }

    public static void startDownload(WelcomeActivity activity, String url) {
        activity.startApkDownload(url);
    }
}
