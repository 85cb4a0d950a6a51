/*
 * Runs once at process start and sets up process-wide services and static state in a fixed order:
 * image loader, push, map SDK, telephony, SessionManager, location client, display metrics and the
 * Volley queue. The static fields serve as globals for other code, and the static helpers need
 * onCreate to have set context and telephonyManager first. Location fixes arrive in
 * MyLocationListener, which writes the point, city and address into the statics and
 * SessionManager, then sets isChanged by comparing the located city with the last saved one.
 * Device descriptors are built lazily on first request and then cached in static strings.
 */
package com.aldatra.hotel.base;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.aldatra.hotel.models.NewCouponObservable;
import com.aldatra.hotel.models.NewVersionObservable;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class UILApplication extends Application {
	public static String TAG = UILApplication.class.getSimpleName();
	/**
	 * Assigned at the start of onCreate. The static helpers and the location setup read it, so
	 * they need onCreate to have run.
	 */
	public static Context context;
	public static RequestQueue requestQueue; // 消息队列

	/** 百度地图 */
	public static LocationClient mLocationClient = null;
	/**
	 * Created with the instance, before onCreate runs, and registered with the location client in
	 * startLocation.
	 */
	public BDLocationListener myListener = new MyLocationListener(this);
	public static LocationClientOption option; // 定位初始化需要请求的参数
	public static String userCiy; // 百度地图获取的城市
	public static boolean isChanged; // 定位城市变化时为true
	public static LatLng userGeoPoint; // 百度地图定位的经度纬度
	public static String myAddress; // 百度定位，返回详细地址

	/** 地理位置逆解析 */
	private OnGetGeoCoderResultListener geoCoderResultListener = new MyGetGeoGoderResultListener(this);

	/** 手机相关信息 */
	private static TelephonyManager telephonyManager;
	private static String telephoneBaseInfo; // 手机信息

	/**
	 * A JSON string cached by getDeviceInfo. It stays null until a build succeeds.
	 */
	private static String deviceInfo;

	/** 订单有变化，详情页需重新加载 */
	public static boolean orderChanged;
	/** 有新优惠券 */
	public static boolean hasNewCoupon;
	/** 有新版本 */
	public static boolean hasNewVersion;
	public static NewCouponObservable couponObservable = new NewCouponObservable();
	public static NewVersionObservable versionObservable = new NewVersionObservable();

	@Override
	public void onCreate() {
		super.onCreate();
		DFBLog.i(TAG, "----------------Application init start------------------");
		// Must come first because initImageLoader, the system-service lookups, startLocation and
		// initMetrics all use this context.
		context = getApplicationContext();

		initImageLoader(context);

		/** JPUSH **/
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		DFBLog.i(TAG, "----------------JPUSH------------------");

		/** 百度地图的初始化 **/
		SDKInitializer.initialize(this);
		DFBLog.i(TAG, "----------------BMapManager------------------");

		/** 获取电话信息的管理类 **/
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		initNothing();

		/** 初始化SessionManager，在这里加载本地数据 **/
		SessionManager.init(this);
		DFBLog.i(TAG, "----------------SessionManager------------------");

		startLocation();
		DFBLog.i(TAG, "----------------requestLocation------------------");

		/** 初始化一些通用数据 **/
		initMetrics();

		/** 消息队列 **/
		initRequestQueue();
	}

	private void initNothing() {
	}

	private void initRequestQueue() {
		requestQueue = Volley.newRequestQueue(this);
	}

	@Override
	public void onTerminate() {
		DFBLog.i(TAG, "--onTerminate--");
		AppUtils.clear();
	}

	/** 获取设备参数 **/
	public static DisplayMetrics metrics;

	private void initMetrics() {
		metrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * 初始化图像加载工具
	 * 
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). Only one size of each image
		// is kept in memory, and disk cache files are named by MD5. LIFO ordering loads the most
		// recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	public static TelephonyManager getTelephonyManager() {
		return telephonyManager;
	}

	/**
	 * Built once under the class lock and then reused. Hyphens inside each field become
	 * underscores, so hyphens only separate the groups. For example, maker "X-Y", model "M1",
	 * product "P", device "D" and release "9" give "X_Y_M1_P_D-9-", followed by the SIM serial, an
	 * underscore, the device id, a hyphen, the channel and a trailing hyphen.
	 */
	public static synchronized String getTelePhoneBaseInfo() {
		if (telephoneBaseInfo == null) {
			telephoneBaseInfo = android.os.Build.MANUFACTURER.replace("-", "_") + "_" + android.os.Build.MODEL.replace("-", "_") + "_" + android.os.Build.PRODUCT.replace("-", "_") + "_"
					+ android.os.Build.DEVICE.replace("-", "_") + "-" + android.os.Build.VERSION.RELEASE + "-" + telephonyManager.getSimSerialNumber() + "_" + telephonyManager.getDeviceId() + "-"
					+ SessionManager.CHANEL_NO + "-";
		}
		return telephoneBaseInfo;
	}

	/**
	 * 获取本机号码
	 */
	public static String getLine1Number() {
		String telNo = telephonyManager.getLine1Number();
		// Only the last 11 characters are kept, e.g. "+8612345678901" becomes "12345678901".
		// Shorter values are left unchanged.
		if (StringUtils.isNotEmpty(telNo) && telNo.length() > 11) {// 处理到只剩11位
			telNo = telNo.substring(telNo.length() - 11, telNo.length());
		}
		// A null number is returned as an empty string.
		return telNo == null ? "" : telNo;
	}

	public static String getDeviceInfo() {

		// The device id falls back first to the Wi-Fi MAC and then to ANDROID_ID whenever it is
		// null or empty. Only a SecurityException from getDeviceId is handled inside. Any other
		// exception leaves deviceInfo null, so the next call tries again.
		if (deviceInfo == null) {// mac、DeviceId、ANDROID_ID
			try {
				JSONObject deviceInfo_json = new JSONObject();

				String deviceId = null;
				try {
					deviceId = telephonyManager.getDeviceId();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				String macAddress = wifiManager.getConnectionInfo().getMacAddress();

				// With org.json, putting a null MAC leaves the "mac" key out.
				deviceInfo_json.put("mac", macAddress);
				if (deviceId == null || "".equals(deviceId)) {
					deviceId = macAddress;
					if (deviceId == null || "".equals(deviceId)) {
						deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
					}
				}
				deviceInfo_json.put("device_id", deviceId);

				deviceInfo = deviceInfo_json.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deviceInfo;
	}

	// /////////////关于定位到功能//////////////////////////////////
	/**
	 * 百度定位的操作
	 */
	private void startLocation() {
		mLocationClient = new LocationClient(context); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setCoorType("bd09ll"); // 设置坐标类型
		// 8000 ms is at least one second, so the client produces a fix every 8 seconds rather than
		// a single one.
		option.setScanSpan(8000); // 设置定位模式，小于1秒则一次定位;大于等于1秒则定时调度;
		option.setIsNeedAddress(true); // true时，监听函数有地址信息回调
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * 重新定位
	 */
	public void requestLocation() {
		// Needs startLocation to have created mLocationClient during onCreate.
		mLocationClient.requestLocation();
	}
	// /////////////关于定位到功能//////////////////////////////////

	/**
	 * 实现实时位置回调监听
	 */
	public static class MyLocationListener implements BDLocationListener {
		final UILApplication application;

		public MyLocationListener(UILApplication application) {
			this.application = application;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}

			// The new point is stored before the check below, so it stays even if that check
			// returns early.
			UILApplication.userGeoPoint = new LatLng(location.getLatitude(), location.getLongitude());
			// If the point converts to an empty string, the city, the address and the session are
			// left unchanged.
			if (StringUtils.isEmpty(MapUtils.covertToLatlng(UILApplication.userGeoPoint))) {
				return;
			}

			UILApplication.userCiy = location.getCity();
			UILApplication.myAddress = location.getAddrStr();
			// The located point, which the hotel lists, maps and bookings read from the session.
			SessionManager.saveUserNowLatlng(MapUtils.covertToLatlng(UILApplication.userGeoPoint));
			// With no city in the fix, isChanged keeps its previous value.
			if (StringUtils.isNotEmpty(UILApplication.userCiy)) {
				// 将当前定位的城市信息，重新同步到SessionManager中
				SessionManager.saveUserNowCity(UILApplication.userCiy);

				// The city just saved is read back and compared with the last saved city. No
				// previous city counts as unchanged.
				if (StringUtils.isEmpty(SessionManager.getUserLastCity()) || SessionManager.getUserNowCity().equals(SessionManager.getUserLastCity())) {
					UILApplication.isChanged = false; // 如果上次登陆的城市为空，或者现在的定位城市，和上次城市相同
				} else { // 定位城市变了
					UILApplication.isChanged = true;
				}
			}

		}

		/**
		 * Has no body, so point-of-interest callbacks are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}

	}

	/**
	 * 地址信息反查经纬度监听类
	 */
	public static class MyGetGeoGoderResultListener implements OnGetGeoCoderResultListener {
		/**
		 * The application is stored here, but both result callbacks below have empty bodies.
		 */
		final UILApplication application;

		public MyGetGeoGoderResultListener(UILApplication application) {
			this.application = application;
		}

		@Override
		public void onGetGeoCodeResult(GeoCodeResult geoCoderResult) {

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCoderResult) {

		}
	}
}
