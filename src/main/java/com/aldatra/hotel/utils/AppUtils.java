package com.aldatra.hotel.utils;

import android.content.pm.PackageInfo;

import com.aldatra.hotel.AppEnv;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.CacheTable;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.Group;
import com.aldatra.hotel.models.Item;
import com.aldatra.hotel.models.NewHotel;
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

	/**
	 * One day in milliseconds: 86,400,000.
	 */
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
		// envCode must be updated together with APP_ENV, or readers see the previous environment's
		// code.
		envCode = APP_ENV.CODE;
	}

	/**
	 * After this call, the getters return empty copies and getCurentCityId returns 0 until the
	 * data is set or loaded again.
	 */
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
		// Callers get a new list each time, empty when nothing is loaded, so changing it never
		// touches the shared map.
		return cityMap == null ? new ArrayList<City>() : new ArrayList<City>(cityMap.values());
	}

	/**
	 * The open cities by name.
	 */
	public static HashMap<String, City> getCityMap() {
		return cityMap == null ? new HashMap<String, City>() : new HashMap<String, City>(cityMap);
	}

	public static void setCityList(Map<String, City> cities) {
		// The caller's map itself is kept, not a copy, so later changes to that map show through
		// here.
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

	/** A city counts as open only when it is in the map with hasHotel == 1. */
	public static boolean isOpenCity(String name) {
		return cityMap != null && name != null && cityMap.containsKey(name) && cityMap.get(name).hasHotel == 1;
	}

	/**
	 * Refreshes from the server what is missing or more than a day old in the local caches: the
	 * city list, the hotel groups and the chosen city's areas. Each answer is cached and loaded.
	 */
	public static void initCityList() {
		// The three refreshes are independent: the groups are requested whether or not the city
		// list was.
		if (SessionManager.isUpdateCityList()) {
			VolleyAquire.getCityList(new Listener<String>() {
				@Override
				public void onResponse(String response) {
					Map<String, City> cities = DataResolve.resolveCityList(response);
					// A response that does not parse is neither cached nor loaded, and the
					// previous list stays in place.
					if (cities != null) {
						SessionManager.saveCityListToLocal(response);
						setCityList(cities);
						// This runs after the new map is set, so the current city is looked up in
						// the fresh list.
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
		// An id of 0 means no city is chosen, so there is nothing to load.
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
					// The raw answer is kept in content so the cached copy can be parsed again
					// later, as loadLocationItem does.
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
		// Example: a device clock of 1,000,000 ms with a timeGap of 5,000 gives 1,005,000.
		return System.currentTimeMillis() + DataAcquire.timeGap;
	}

	public static boolean isBeyondOneDay(long timestamp) {
		// The test is strictly greater, so a timestamp exactly one day old does not count as
		// beyond.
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
		// Example: " 42 " gives "42", and null gives "".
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

	// ---- Hotel list filter choices (location, star/brand/price, sort), shown by the list page's
	// drop-down panel. Each call gives fresh choices, so every list starts unselected; the choices
	// that need data (the chosen city's areas, the hotel brands) are filled in place once loaded.

	private static Item lastLocationItem;
	private static int lastLocationCityId;
	private static Item lastStarItem;

	/**
	 * Location choices for the city: nearby distances (code: metres, or 1 for the whole city),
	 * districts (with their business circles), subway lines (with their stations), and railway
	 * stations and airports (code: the place's "lat,lng"). Empty until the city's areas are
	 * loaded; loadLocationItem fills it.
	 */
	public static Item getLocationItem(int cityId) {
		// Each call replaces the previously given Item, so a later load fills only the newest
		// list's choices.
		lastLocationItem = new Item(0, "位置");
		lastLocationCityId = cityId;
		// The choices are filled now only if the in-memory areas belong to this same city.
		// Otherwise they stay empty until loadLocationItem runs.
		if (city != null && city.id == cityId) {
			fillLocationItem(lastLocationItem, city);
		}
		return lastLocationItem;
	}

	/**
	 * Loads the city's areas (from the cache while it is fresh) and fills the last location choices
	 * given for that city.
	 */
	public static void loadLocationItem(final int cityId) {
		if (cityId == 0) {
			return;
		}
		// If a fresh cache fails to parse, the code falls through to the server request.
		if (!SessionManager.isUpdateCityInfo(cityId)) {
			CacheTable cache = SessionManager.getCityInfo(cityId);
			City area = cache == null ? null : DataResolve.resolveCityArea(cache.content);
			if (area != null) {
				onCityAreaLoaded(cityId, area);
				return;
			}
		}
		VolleyAquire.cityAreaList(cityId, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				City area = DataResolve.resolveCityArea(response);
				if (area != null) {
					area.content = response;
					SessionManager.saveCityInfo(area);
					onCityAreaLoaded(cityId, area);
				}
			}
		}, null);
	}

	private static void onCityAreaLoaded(int cityId, City area) {
		// Only the current city's areas replace the in-memory city. Areas for any other city only
		// fill the choices.
		if (cityId == getCurentCityId()) {
			setCity(area);
		}
		// This is skipped if getLocationItem has since been called for another city, so a late
		// answer never fills the wrong list.
		if (lastLocationItem != null && lastLocationCityId == cityId) {
			fillLocationItem(lastLocationItem, area);
		}
	}

	private static void fillLocationItem(Item item, City area) {
		List<Item> categories = new ArrayList<Item>();
		List<Item> nearby = new ArrayList<Item>();
		nearby.add(new Item("500米", "500"));
		nearby.add(new Item("1公里", "1000"));
		nearby.add(new Item("2公里", "2000"));
		nearby.add(new Item("3公里", "3000"));
		nearby.add(new Item("5公里", "5000"));
		nearby.add(new Item("全城", "1"));
		categories.add(new Item("附近", "", nearby));
		List<Item> districts = new ArrayList<Item>();
		if (area.districts != null) {
			for (City.Districts d : area.districts) {
				List<Item> circles = null;
				// A district without circles gets null sub-choices, not an empty list. When it has
				// circles, "全部" comes first and carries the district's own location.
				if (d.circles != null && !d.circles.isEmpty()) {
					circles = new ArrayList<Item>();
					circles.add(new Item("全部", d.latlng()));
					for (City.Circles c : d.circles) {
						circles.add(new Item(c.name, c.latlng()));
					}
				}
				districts.add(new Item(d.name, d.latlng(), circles));
			}
		}
		categories.add(new Item("行政区", "", districts));
		List<Item> lines = new ArrayList<Item>();
		if (area.lines != null) {
			for (City.Lines l : area.lines) {
				List<Item> subways = null;
				if (l.subways != null && !l.subways.isEmpty()) {
					subways = new ArrayList<Item>();
					for (City.Subways w : l.subways) {
						subways.add(new Item(w.name, w.latlng()));
					}
				}
				lines.add(new Item(l.name, l.latlng(), subways));
			}
		}
		categories.add(new Item("地铁", "", lines));
		List<Item> stations = new ArrayList<Item>();
		if (area.stations != null) {
			for (City.Stations t : area.stations) {
				stations.add(new Item(t.name, t.latlng()));
			}
		}
		// Airports follow the railway stations inside the same category.
		if (area.airports != null) {
			for (City.Airports a : area.airports) {
				stations.add(new Item(a.name, a.latlng()));
			}
		}
		categories.add(new Item("机场/车站", "", stations));
		for (Item category : categories) {
			// A position of -1 means nothing is selected.
			category.selectPosition = -1;
		}
		// The sub-list is replaced in place, so a panel already holding this item sees the new
		// choices.
		item.itemList = categories;
	}

	/**
	 * Star, brand and price choices: star codes A-D, brand group ids (-1 for any), price codes 1-4.
	 * The brands come with the hotel groups; loadFilterItems fills them.
	 */
	public static Item getStarItem() {
		List<Item> stars = new ArrayList<Item>();
		stars.add(new Item("不限", ""));
		stars.add(new Item("经济型", "A"));
		stars.add(new Item("舒适型", "B"));
		stars.add(new Item("高档型", "C"));
		stars.add(new Item("豪华型", "D"));
		List<Item> prices = new ArrayList<Item>();
		prices.add(new Item("不限", ""));
		prices.add(new Item("100元以下", "1"));
		prices.add(new Item("100-200元", "2"));
		prices.add(new Item("200-300元", "3"));
		prices.add(new Item("300元以上", "4"));
		List<Item> categories = new ArrayList<Item>();
		categories.add(new Item(Item.STAR_ITEM_NAME, "", stars));
		// The brands are whatever groups are in memory now, possibly only "不限". onGroupsLoaded
		// later replaces index 1, so the brand category must stay second.
		categories.add(new Item(Item.GROUP_ITEM_NAME, "", brandItems()));
		categories.add(new Item(Item.PRICE_ITEM_NAME, "", prices));
		for (Item category : categories) {
			category.selectPosition = -1;
		}
		lastStarItem = new Item(1, Item.STAR_ITEM_NAME, categories);
		return lastStarItem;
	}

	private static List<Item> brandItems() {
		List<Item> brands = new ArrayList<Item>();
		brands.add(new Item("不限", "-1"));
		if (groupList != null) {
			for (Group g : groupList) {
				brands.add(new Item(g.name, g.id));
			}
		}
		return brands;
	}

	/**
	 * Sort choices, one for each NewHotel.OrderBy; code is the list's default_sort: 0 default,
	 * 1 distance, 2 price low to high, 3 rating high to low.
	 */
	public static Item getSortItem() {
		List<Item> orders = new ArrayList<Item>();
		for (NewHotel.OrderBy order : NewHotel.OrderBy.values()) {
			// Any other OrderBy gets "0", the default sort.
			String code = order == NewHotel.OrderBy.DISTANCE ? "1" : order == NewHotel.OrderBy.PRICE ? "2"
					: order == NewHotel.OrderBy.VALUE ? "3" : "0";
			orders.add(new Item(order.ID, order.NAME, code));
		}
		// The top-level ids are 0 for location, 1 for star and 2 for sort.
		return new Item(2, "排序", orders);
	}

	/**
	 * Loads the hotel brands (from the cache while it is fresh) and fills the brand choices of the
	 * last star choices given.
	 */
	public static void loadFilterItems() {
		// The cache is used only when nothing is in memory and the cache is still fresh. A stale
		// or unparsable cache leads to the server request below.
		if (groupList == null && !SessionManager.isUpdateGroupInfo()) {
			CacheTable cache = SessionManager.getLocalGroupInfo();
			List<Group> groups = cache == null ? null : DataResolve.resolveGroupList(cache.content);
			if (groups != null) {
				setGroupList(groups);
			}
		}
		// Groups already in memory are used as they are, whatever their age.
		if (groupList != null) {
			onGroupsLoaded();
			return;
		}
		VolleyAquire.groupList(new Listener<String>() {
			@Override
			public void onResponse(String response) {
				List<Group> groups = DataResolve.resolveGroupList(response);
				if (groups != null) {
					SessionManager.saveGroupInfo(response);
					setGroupList(groups);
					onGroupsLoaded();
				}
			}
		}, null);
	}

	private static void onGroupsLoaded() {
		// The size check guards index 1, the brand category that getStarItem puts second.
		if (lastStarItem != null && lastStarItem.itemList != null && lastStarItem.itemList.size() > 1) {
			lastStarItem.itemList.get(1).itemList = brandItems();
		}
	}
}
