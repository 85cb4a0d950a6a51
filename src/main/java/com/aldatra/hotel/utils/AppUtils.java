package com.aldatra.hotel.utils;

import android.content.pm.PackageInfo;

import com.aldatra.hotel.AppEnv;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.Group;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.net.VolleyAquire;
import com.android.volley.Response.Listener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用的运行环境、渠道、版本，以及城市列表等全局数据
 */
public class AppUtils {

	/** 渠道号（manifest 的 UMENG_CHANNEL） */
	public static final int CHANNEL_BAIDU = 1;
	public static final int CHANNEL_91 = 2;
	public static final int CHANNEL_ANDROID = 3;
	public static final int CHANNEL_360 = 4;
	public static final int CHANNEL_LENOVO = 5;
	public static final int CHANNEL_TAOBAO = 6;
	public static final int CHANNEL_YYB = 7;

	private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

	public static AppEnv APP_ENV = AppEnv.RELEASE;
	/** 当前服务器环境的代号 */
	public static String envCode = AppEnv.RELEASE.CODE;
	/** 开发版的构建号 */
	public static int buildNumber = 1;

	private static Map<String, City> cityMap;
	private static List<Group> groupList;
	private static City city;

	/**
	 * Picks the server environment: the one saved in the session, else DEV for a development build.
	 */
	public static void init() {
		AppEnv env = AppEnv.of(SessionManager.getEnv());
		APP_ENV = env != null ? env : (SessionManager.IS_DEV_ENV ? AppEnv.DEV : AppEnv.RELEASE);
		envCode = APP_ENV.CODE;
	}

	public static void clear() {
		cityMap = null;
		groupList = null;
		city = null;
	}

	public static File getAppTempFile() {
		return UILApplication.context.getFilesDir();
	}

	/**
	 * The open cities, sorted by name.
	 */
	public static List<City> getCityList() {
		return cityMap == null ? new ArrayList<City>() : new ArrayList<City>(cityMap.values());
	}

	/**
	 * The open cities by name.
	 */
	public static HashMap<String, City> getCityMap() {
		return cityMap == null ? new HashMap<String, City>() : new HashMap<String, City>(cityMap);
	}

	public static void setCityList(Map<String, City> cities) {
		cityMap = cities;
	}

	public static void setGroupList(List<Group> groups) {
		groupList = groups;
	}

	/**
	 * The chosen city with its districts, lines and stations.
	 */
	public static void setCity(City area) {
		city = area;
	}

	/**
	 * The id of the city the user last chose, or 0 when none is chosen or it is not open.
	 */
	public static int getCurentCityId() {
		String name = SessionManager.getUserLastCity();
		if (cityMap == null || !cityMap.containsKey(name)) {
			return 0;
		}
		return cityMap.get(name).id;
	}

	public static boolean isOpenCity(String name) {
		return cityMap != null && name != null && cityMap.containsKey(name);
	}

	/**
	 * Refreshes from the server what is missing or more than a day old in the local caches: the
	 * city list, the hotel groups and the chosen city's areas. Each answer is cached and loaded.
	 */
	public static void initCityList() {
		if (SessionManager.isUpdateCityList()) {
			VolleyAquire.getCityList(new Listener<String>() {
				@Override
				public void onResponse(String response) {
					Map<String, City> cities = DataResolve.resolveCityList(response);
					if (cities != null) {
						SessionManager.saveCityListToLocal(response);
						setCityList(cities);
						updateCity(getCurentCityId());
					}
				}
			}, null);
		} else {
			updateCity(getCurentCityId());
		}
		if (SessionManager.isUpdateGroupInfo()) {
			VolleyAquire.groupList(new Listener<String>() {
				@Override
				public void onResponse(String response) {
					List<Group> groups = DataResolve.resolveGroupList(response);
					if (groups != null) {
						SessionManager.saveGroupInfo(response);
						setGroupList(groups);
					}
				}
			}, null);
		}
	}

	/**
	 * Loads the districts, lines and stations of the city, from the cache while it is fresh.
	 */
	public static void updateCity(final int cityId) {
		if (cityId == 0) {
			return;
		}
		if (!SessionManager.isUpdateCityInfo(cityId)) {
			SessionManager.refreshLocalCityInfo();
			return;
		}
		VolleyAquire.cityAreaList(cityId, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				City area = DataResolve.resolveCityArea(response);
				if (area != null) {
					area.content = response;
					SessionManager.saveCityInfo(area);
					setCity(area);
				}
			}
		}, null);
	}

	/**
	 * The server's clock: the device's corrected by the gap measured against the server.
	 */
	public static long getServerTime() {
		return System.currentTimeMillis() + DataAcquire.timeGap;
	}

	public static boolean isBeyondOneDay(long timestamp) {
		return getServerTime() - timestamp > ONE_DAY;
	}

	public static String getVersion() {
		PackageInfo info = SessionManager.getPackageInfo();
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode() {
		PackageInfo info = SessionManager.getPackageInfo();
		return info == null ? 1 : info.versionCode;
	}

	/**
	 * A user id as it is compared: trimmed, and "" for none.
	 */
	public static String decode(String userId) {
		return userId == null ? "" : userId.trim();
	}

	public static String getVersionPrefix() {
		return "V";
	}

	/**
	 * The build type: "release", or "dev" for a development build.
	 */
	public static String getBuildSuffix() {
		return isDevEnv() ? "dev" : "release";
	}

	public static int getChannel() {
		return SessionManager.CHANEL_NO;
	}

	public static boolean isYybChannel() {
		return SessionManager.CHANEL_NO == CHANNEL_YYB;
	}

	public static boolean isDevEnv() {
		return SessionManager.IS_DEV_ENV;
	}

	public static boolean isBaiduChanel() {
		return SessionManager.CHANEL_NO == CHANNEL_BAIDU;
	}

	public static boolean is91Chanel() {
		return SessionManager.CHANEL_NO == CHANNEL_91;
	}

	public static boolean isAndroidChanel() {
		return SessionManager.CHANEL_NO == CHANNEL_ANDROID;
	}

	public static boolean is360Chanel() {
		return SessionManager.CHANEL_NO == CHANNEL_360;
	}

	public static boolean isLenovoChanel() {
		return SessionManager.CHANEL_NO == CHANNEL_LENOVO;
	}

	public static boolean isTaobaoChanel() {
		return SessionManager.CHANEL_NO == CHANNEL_TAOBAO;
	}
}
