/*
 * Shows the launch screen and decides where the app goes next. onCreate records the start time,
 * reads SessionManager.isReady() and posts a 10 s fallback MSG_NEXT, and the first onResume
 * requests the config and reports device data. A config reply with status 0 starts loading the
 * network splash image and passes the first data object to handleVersionInfo, which posts an
 * update message or MSG_NEXT; other replies and failures post MSG_NEXT. The main-thread handler
 * holds each MSG_NEXT until 3 s have passed since the start, then opens MainActivity or the city
 * list. An update dialog instead leaves the choice to its buttons.
 */
package com.aldatra.hotel.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Version;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.AppUtils;
import unnamed.DeviceUtil;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.utils.SessionManager;

/**
 * 启动页
 */
public class SplashActivity extends Activity {

    /**
     * Created on the first loadImage call and reused after that.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * Minimum time the splash stays on screen; also the length of the fade-in once a network image
     * has loaded.
     */
    private final static long splashDelayMillis = 3000;
    /**
     * True only until the first onResume, so the config request and the device report run once for
     * each instance of the screen.
     */
    private boolean firstResume;
    /**
     * Read once in onCreate; when MSG_NEXT fires, it chooses between MainActivity (true) and the
     * city list (false).
     */
    private boolean isReady;
    /**
     * Start of the 3 s minimum, measured from onCreate.
     */
    private long startTime;
    private View splashView;
    private ImageView netSplashImage;

    /**
     * Message codes for the handler. MSG_UPDATE and MSG_FORCE_UPDATE both carry a Version in obj.
     */
    private final static int MSG_NEXT = 1;
    private final static int MSG_UPDATE = 2;
    private final static int MSG_FORCE_UPDATE = 3;

    /**
     * Rebuilt on every showUpdateDialog call.
     */
    AlertDialog.Builder alertBuilder;
    
    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on the main thread, where views and startActivity can be used.
     */
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_NEXT:
				// Waits out whatever is left of the minimum. For example, a config reply at 1200
				// ms gives 3000 − 1200 = 1800, so MSG_NEXT is sent again in 1800 ms; a reply at
				// 3500 ms gives −500, and the screen leaves at once.
				long delay = splashDelayMillis - (System.currentTimeMillis() - startTime);
				if (delay > 0) {
					sendEmptyMessageDelayed(MSG_NEXT, delay);
				} else if (isReady) {
					// Leaving now: the 10 s fallback MSG_NEXT must not open a second screen.
					removeMessages(MSG_NEXT);
					Intent intent = new Intent(SplashActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				} else {
					// No city chosen yet: the city chooser first (with its guide on the first run),
					// which then opens the main screen.
					removeMessages(MSG_NEXT);
					Intent intent = new Intent(SplashActivity.this, CityListActivity.class);
					intent.putExtra("from", SplashActivity.class.getSimpleName());
					// Passes whether this is the first welcome, so the city list can decide
					// whether to show its guide.
					intent.putExtra("intent_load_page", SessionManager.isFirstWelcome());
					startActivity(intent);
					finish();
				}
				break;
			// Forced and optional updates are handled the same way here; the dialog reads
			// isforceupdate itself. A Version with an empty URL just moves on.
			case MSG_UPDATE:
				Version version = (Version) msg.obj;
				if (version != null && !TextUtils.isEmpty(version.url)) {
					showUpdateDialog(version.url, version.description, version.isforceupdate);
				} else {
					handler.sendEmptyMessage(MSG_NEXT);
				}
				break;
			case MSG_FORCE_UPDATE:
				Version forceVersion = (Version) msg.obj;
				if (forceVersion != null && !TextUtils.isEmpty(forceVersion.url)) {
					showUpdateDialog(forceVersion.url, forceVersion.description, forceVersion.isforceupdate);
				} else {
					handler.sendEmptyMessage(MSG_NEXT);
				}
				break;
			default:
				break;
			}
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashView = findViewById(R.id.rl_splash);
        netSplashImage = (ImageView) findViewById(R.id.iv_bg_netsplash);
        ImageView splashImage = (ImageView) findViewById(R.id.iv_bg_splash);
        ImageView splashImageLogo = (ImageView) findViewById(R.id.iv_logo_splash);

        // On the Yyb channel, the logo is hidden and a channel-specific background is used.
        if (AppUtils.isYybChannel()) {
            splashImageLogo.setVisibility(View.GONE);
            splashImage.setImageResource(R.mipmap.splash_yyb);
        }

        // Recorded before any request goes out, so slow network replies count toward the 3 s
        // minimum.
        startTime = System.currentTimeMillis();
        isReady = SessionManager.isReady();
        firstResume = true;
        // Fallback so the splash leaves even if no reply ever arrives. Every normal exit path
        // removes it so it cannot open a second screen.
        handler.sendEmptyMessageDelayed(MSG_NEXT, 10000);
    }

    /**
     * Loads the advert image into netSplashImage. Only a completed load changes anything: the
     * whole splash view then fades from transparent to opaque over 3 s. Failures and cancellations
     * leave the bundled background in place.
     */
    private void loadImage(String splashUrl) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }

        if (displayOptions == null) {
            // Cached in memory and on disk so later launches can show the image sooner; the view
            // is cleared before loading.
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }

        imageLoader.displayImage(splashUrl, netSplashImage, displayOptions, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // 什么都不做

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // 什么都不做
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(splashDelayMillis);
                splashView.startAnimation(alphaAnimation);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // 什么都不做
            }
        });
    }

    /**
     * Only status 0 goes on to the splash image and version handling. A reply with no data array,
     * any other status and any HTTP failure each post MSG_NEXT so the splash moves on.
     */
    private void requestConfig() {
        DataAcquire.getConfig(new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                if (0 == DataResolve.getStatus(response)) {
                    // Started in parallel with the version check; it does not hold up leaving the
                    // screen.
                    fetchSplashImage();
                    JSONArray jsonArray = DataResolve.getDataArray(response, 0);
                    if (jsonArray != null) {
                        handleVersionInfo(jsonArray);
                    } else {
                        handler.sendEmptyMessage(MSG_NEXT);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_NEXT);
                }
            };

            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                handler.sendEmptyMessage(MSG_NEXT);
            };
        });
    }

    /**
     * Asks for a splash image for this install's channel and loads the "advert" URL if one is
     * present. An empty URL or a failed request keeps the bundled image.
     */
    private void fetchSplashImage() {
        DataAcquire.getSplash(AppUtils.getChannel(), new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String splashUrl = DataResolve.getString(response, "advert");
                if (!TextUtils.isEmpty(splashUrl)) {
                    loadImage(splashUrl);
                }
            };

            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            };
        });
    }

    /**
     * Uses only the first object of the data array. It sets the app-wide new-coupon flag and then
     * either posts an update message or moves on with MSG_NEXT.
     */
    private void handleVersionInfo(JSONArray json) {
        // 解析版本信息
        JSONObject object = json.optJSONObject(0);
        // Any is_new_activity value above 0 marks unread coupons; a missing key reads as 0 and
        // clears the flag.
        if (object.optInt("is_new_activity") > 0) {
            // 未阅读的优惠券
            UILApplication.couponObservable.setHaveNewCoupon(true);
        } else {
            UILApplication.couponObservable.setHaveNewCoupon(false);
        }

        // A missing "version" object, a null parse result or an empty URL all mean no update, so
        // the splash moves on.
        Version version = DataResolve.parseVersion(object.optJSONObject("version"));
        if (version != null) {
            final String versionUrl = version.url;
            boolean isForceUpdate = version.isforceupdate;

            if (!TextUtils.isEmpty(versionUrl)) {
                Message msg = Message.obtain();
                msg.obj = version;
                // The message type follows the version's force flag; the handler treats both types
                // the same way.
                if (isForceUpdate) {
                    msg.what = MSG_FORCE_UPDATE;
                } else {
                    msg.what = MSG_UPDATE;
                }
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_NEXT);
            }
        } else {
            handler.sendEmptyMessage(MSG_NEXT);
        }
    }

    /**
     * Builds and shows a dialog that cannot be cancelled. The positive button opens the download
     * URL and closes the splash without opening any other screen. The negative button closes the
     * splash on a forced update; otherwise it sends MSG_NEXT, which then leaves at once or after
     * the rest of the 3 s.
     */
    private void showUpdateDialog(final String versionUrl, String versionDesc, final boolean isForceUpdate) {
        // The dialog's buttons decide where to go, so the 10 s fallback must not leave under it.
        handler.removeMessages(MSG_NEXT);
        // The neutral-named text is used as the label of the positive (download) button; the texts
        // ending in 1 or 2 are used as the title and the cancel label.
        String neutralBtnText = getString(R.string.alert_update_vision_confirm1);
        String positiveBtnText = "";
        String negativeBtnText = "";
        if (isForceUpdate) {
            positiveBtnText = getString(R.string.alert_update_vision_message2);
            negativeBtnText = getString(R.string.alert_update_vision_cancel2);
        } else {
            positiveBtnText = getString(R.string.alert_update_vision_message1);
            negativeBtnText = getString(R.string.alert_update_vision_cancel1);
        }

        // With a description, the dialog uses the second style and shows the description as its
        // message; without one, it shows only the title.
        if (!TextUtils.isEmpty(versionDesc)) {
            // 版本更新提示+版本变更信息
        	alertBuilder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle2);
            // Each せ in the description becomes a line break.
            alertBuilder.setTitle(positiveBtnText).setMessage(versionDesc.replaceAll("せ", "\n"));
           
        } else {
            // 版本更新提示
        	alertBuilder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
            alertBuilder.setTitle(positiveBtnText);

        }

        // Not cancellable, so the back key or a tap outside cannot close the dialog; only the two
        // buttons lead on.
        alertBuilder.setCancelable(false).setPositiveButton(neutralBtnText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse(versionUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        }).setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isForceUpdate) {
                    finish();
                } else {
                    handler.sendEmptyMessage(MSG_NEXT);
                }
            }
        });
        AlertDialog dialog = alertBuilder.create();

        // 通过反射替换AlertController中的mHandler，按钮点击改由持弱引用的DialogHandler分发
        try {
            // The fields are looked up by name on the runtime classes. If any step throws, the
            // empty catch leaves the dialog's own handler in place and the dialog is shown anyway.
            Field mAlert;
            mAlert = dialog.getClass().getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);

            Field mHandler = mAlertController.getClass().getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            // Replaces the controller's handler, so button clicks are delivered through
            // DialogHandler with a weakly held dialog.
            DialogHandler dialogHandler = new DialogHandler(dialog);
            mHandler.set(mAlertController, dialogHandler);
        } catch (Exception e) {
        }
        
        dialog.show();

    }

    /**
     * The empty body means the back key does nothing here, so leaving is decided only by the
     * handler or the dialog.
     */
    @Override
    public void onBackPressed() {
        // 启动页屏蔽返回键
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume; coming back to this screen does not repeat the requests.
        if (firstResume) {
            // 请求配置
            requestConfig();
            // 上送设备各信息
            reportDeviceInfo();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        // Clears every pending message, including the 10 s fallback and any delayed MSG_NEXT, so a
        // destroyed splash opens nothing.
        super.onDestroy();
        // A splash closed from its update prompt opens nothing later: its 10 s fallback goes too.
        handler.removeCallbacksAndMessages(null);
    }

	/**
	 * 上送设备信息
	 */
	private void reportDeviceInfo() {
		// Concatenating with "" turns a null id or model into the text "null" instead of passing
		// null. Both reply callbacks ignore the result.
		DataAcquire.uploadDeviceInfo("" + DeviceUtil.getDeviceId(this), "" + DeviceUtil.getDeviceModel(this),
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {
					}

					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
					};
				});
	}
	
	/**
     * 持有对话框的弱引用，分发对话框按钮的点击事件
     */
    class DialogHandler extends Handler {
        /**
         * Weak, so this handler does not keep the dialog alive; get() returns null once the dialog
         * has been collected.
         */
        private WeakReference<DialogInterface> dialogReference;

        public DialogHandler(DialogInterface dialog) {
            dialogReference = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Button messages carry their OnClickListener in obj and the button constant in what.
            // Any other message is ignored.
            switch (msg.what) {
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogReference.get(), msg.what);
                    break;
                default:
                    break;
            }
        }
    }
}
