/*
 * Keeps app-wide state in static fields that init(Context) fills, so nearly every other method
 * here needs init to have run first. Session methods write the login token, user name, phone and
 * password status to one SharedPreferences file through a single shared editor, and keep the token
 * in memory. A serialized UserInfo file in the app temp directory acts as a backup that
 * isUserLogin restores into preferences. Cached JSON pages are stored as DBManager rows keyed by
 * int id, and each isUpdate check reports true when its row is missing or AppUtils.isBeyondOneDay
 * says it has expired. Coupon and user syncs hand the token to VolleyAquire together with response
 * listeners.
 */
package com.aldatra.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.CacheTable;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.models.Group;
import com.aldatra.hotel.models.SearchItem;
import com.aldatra.hotel.models.User;
import com.aldatra.hotel.models.UserInfo;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.sqlite.DBManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import unnamed.CouponErrorListener;
import unnamed.CouponListResponseListener;
import unnamed.EmptyErrorListener;
import unnamed.LoginResponseListener;

/**************************************************************************************
 * 应用中用户登录session管理， SharePreferences管理， 连接数据库, 以及程序中的一些常量管理
 **************************************************************************************/

// 通过Context得到应用的dataSource依赖
public class SessionManager {

    /**
     * Keys of the preference file opened in init; each is read with a default by its getter, so an
     * absent key is never an error.
     */
    public static final String SP_KEY_ACCESS_TOKEN = "SP_KEY_ACCESS_TOKEN";

    public static final String SP_KEY_USER_NAME = "SP_KEY_USER_NAME";

    public static final String SP_KEY_PASSWORD_STATUS = "SP_KEY_PASSWORD_STATUS";

    public static final String SP_KEY_GENDER = "SP_KEY_GENDER";

    public static final String SP_KEY_CELL_PHONE = "SP_KEY_CELL_PHONE";

    public static final String SP_KEY_USER_ID = "SP_KEY_USER_ID";

    public static final String SP_KEY_ORDER_ID = "SP_KEY_ORDER_ID";

    /**
     * Holds latitude in plain degrees as a float cast from the LatLng double; saveLocationInfo
     * does no scaling.
     */
    public static final String SP_KEY_REQUEST_LAT_E6 = "SP_KEY_REQUEST_LAT_E6";

    public static final String SP_KEY_REQUEST_LON_E6 = "SP_KEY_REQUEST_LON_E6";

    /**
     * Counts increased by increaseOpenAppCount; the stored value is 0 until the first increase,
     * which isFirestOpenApp checks for.
     */
    public static final String SP_KEY_START_APP_COUNT = "SP_KEY_START_APP_COUNT";

    public static final String SP_KEY_START_ORDER_LIST_COUNT = "SP_KEY_START_ORDER_LIST_COUNT";

    public static final String SP_KEY_UNUSED_COUPONS_COUNT = "SP_KEY_UNUSED_COUPONS_COUNT";

    /**
     * Written true or false by synOrdersComplete and synOrdersFailure; logoutUser removes it, so
     * reads fall back to false.
     */
    public static final String SP_KEY_IS_SYNC_ORDERS = "SP_KEY_IS_SYNC_ORDERS";

    public static final String SP_KEY_IS_SYNC_COUPONS = "SP_KEY_IS_SYNC_COUPONS";

    /**
     * Read with default true, so it stays true until firstAccessSuccess stores false.
     */
    public static final String SP_KEY_IS_FIRST_WELCOME = "SP_KEY_IS_FIRST_WELCOME";

    public static final String SP_KEY_USER_LAST_LALNG = "SP_KEY_USER_LAST_LALNG";

    public static final String SP_KEY_USER_NOW_LALNG = "SP_KEY_USER_NOW_LALNG";

    public static final String SP_KEY_USER_LAST_CITY = "SP_KEY_USER_LAST_CITY";

    public static final String SP_KEY_USER_NOW_CITY = "SP_KEY_USER_NOW_CITY";

    public static final String SP_KEY_TIME_GAP = "SP_KEY_TIME_GAP";

    public static final String SP_KEY_WELCOME_INFO = "SP_KEY_WELCOME_INFO";

    public static final String SP_KEY_LAST_TIME_STAMP = "SP_KEY_LAST_TIME_STAMP";

    public static final String SP_KEY_APP_ENV = "SP_KEY_APP_ENV";
    /**
     * Built lazily by getDeviceToken and set back to null by logoutUser, so the next call rebuilds
     * it.
     */
    private static String deviceToken;

    private static PackageInfo packageInfo;

    private static ApplicationInfo applicationInfo;

    /**
     * Opened in init on the file "dfb365" and read by every getter in this class.
     */
    private static SharedPreferences preferences;

    /**
     * One editor reused by every writer. Because it is shared, values put by a caller who does not
     * commit are saved by the next commit anyone else makes.
     */
    private static SharedPreferences.Editor preferencesEditor;

    /**
     * Created in init before loadLocalCaches runs; logoutUser and clearSqlite both call its clear.
     */
    public static DBManager dbManager;

    private static Context context;

    /**
     * Taken from the UMENG_CHANNEL metadata entry; Bundle.getInt returns 0 when that entry is
     * absent.
     */
    public static int CHANEL_NO;

    /**
     * False unless the manifest metadata sets IS_DEV_ENV.
     */
    public static boolean IS_DEV_ENV;

    public static final String KEY_DEVICE_TOKEN = "device_token";

    public static final String KEY_DEVICE_ID = "device_id";

    public static final String KEY_WEIGHT = "weight";

    public static final String KEY_HEIGHT = "height";

    public static final String KEY_VERIFY_CODE = "verify_code";

    public static final String KEY_INVITE_CODE = "invite_code";

    public static final String KEY_APP_VERSION = "app_version";

    /**
     * Null or empty means getUserAccessToken must read the token from preferences again.
     */
    private static String userAccessTokenCache = null;

    /** 订单列表需要重新加载 */
    public static boolean needReloadOrders;

    /**
     * Prefix of per-token keys: token "abc" stores its contact name under
     * "SP_KEY_CONTACT_NAME_abc".
     */
    private static final String SP_KEY_CONTACT_NAME = "SP_KEY_CONTACT_NAME_";

    /**
     * City detail rows are stored at this base plus the city id, so city 12 sits at row 1012,
     * while the city list uses row 1 and groups use row 2.
     */
    private static int cityCacheKeyBase = 1000;

    /**
     * Sets up preferences, the shared editor and dbManager; until it runs those are null and their
     * users throw.
     */
    public static void init(Context context) {
        SessionManager.context = context;
        // Dropping the cached token makes the next getUserAccessToken read it from the preferences
        // opened below.
        userAccessTokenCache = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // GET_META_DATA is needed so that applicationInfo.metaData is filled in for the
            // channel and environment reads below.
            applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the error is only printed, and both info fields keep whatever they held
            // before.
            e.printStackTrace();
        }
        // All keys in this class share the one file named "dfb365".
        preferences = context.getSharedPreferences("dfb365", Context.MODE_PRIVATE);
        // The editor is created once here and then shared by every write method in the class.
        preferencesEditor = preferences.edit();
        // Must exist before loadLocalCaches, which reads its cache rows.
        dbManager = new DBManager(context);

        // 载入本地缓存数据
        loadLocalCaches();

        // Reads the metadata bundle that the GET_META_DATA flag above requested.
        CHANEL_NO = applicationInfo.metaData.getInt("UMENG_CHANNEL");
        IS_DEV_ENV = applicationInfo.metaData.getBoolean("IS_DEV_ENV", false);

        // 初始化AppUtils的一些数据
        AppUtils.init();
    }

    /**
     * Copies three cached rows into AppUtils in a fixed order: the city list from row 1, the group
     * list from row 2, then the detail of the city AppUtils reports as current. A step is skipped
     * when its row is missing or its JSON parses to null, so AppUtils keeps what it held before.
     */
    private static void loadLocalCaches() {
        CacheTable cacheTable = SessionManager.getLocalCityList();
        if (cacheTable != null) {
            Map<String, City> cityMap = DataResolve.resolveCityList(cacheTable.content);
            if (cityMap != null)
                AppUtils.setCityList(cityMap);
        }

        cacheTable = SessionManager.getLocalGroupInfo();
        if (cacheTable != null) {
            List<Group> groups = DataResolve.resolveGroupList(cacheTable.content);
            if (groups != null) {
                AppUtils.setGroupList(groups);
            }
        }

        // Looks up row 1000 plus the current city id through getCityInfo.
        cacheTable = SessionManager.getCityInfo(AppUtils.getCurentCityId());
        if (cacheTable != null) {
            City city = DataResolve.resolveCityArea(cacheTable.content);
            if (city != null)
                AppUtils.setCity(city);
        }
    }

    /**
     * Repeats the last step of loadLocalCaches for whichever city id AppUtils reports at the time
     * of the call.
     */
    public static void refreshLocalCityInfo() {
        CacheTable cacheTable = SessionManager.getCityInfo(AppUtils.getCurentCityId());
        if (cacheTable != null) {
            City city = DataResolve.resolveCityArea(cacheTable.content);
            if (city != null)
                AppUtils.setCity(city);
        }
    }

    public static PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public static ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * This is the shared editor, so callers who put values through it must commit them.
     */
    public static SharedPreferences.Editor getEditor() {
        return preferencesEditor;
    }


    /**
     * Updates the in-memory token first, then stores the token and password status with a
     * synchronous commit; the user id, name and phone are left as they are.
     */
    public static void createSession(String accessToken, int passwordStatus) {
        userAccessTokenCache = accessToken;
        preferencesEditor.putString(SP_KEY_ACCESS_TOKEN, accessToken);
        preferencesEditor.putInt(SP_KEY_PASSWORD_STATUS, passwordStatus);
        preferencesEditor.commit();
    }

    /**
     * Null or empty arguments are skipped so the stored values survive: (null, phone) updates the
     * phone alone. A commit runs even when nothing was put.
     */
    public static void saveUserNameAndCellPhone(String userName, String cellPhone) {
        if (StringUtils.isNotEmpty(userName)) {
            preferencesEditor.putString(SP_KEY_USER_NAME, userName);
        }

        if (StringUtils.isNotEmpty(cellPhone)) {
            preferencesEditor.putString(SP_KEY_CELL_PHONE, cellPhone);
        }
        preferencesEditor.commit();
    }

    /**
     * 创建登录session
     */
    public static void createSession(long userId, String accessToken, String userName,
                                     long cellPhone, int gender) {
        // The long phone number is stored as its decimal string, so getUserDetails reads it back
        // with getString; password status is not written by this overload.
        preferencesEditor.putLong(SP_KEY_USER_ID, userId);
        preferencesEditor.putString(SP_KEY_ACCESS_TOKEN, accessToken);
        preferencesEditor.putString(SP_KEY_USER_NAME, userName);
        preferencesEditor.putString(SP_KEY_CELL_PHONE, String.valueOf(cellPhone));
        preferencesEditor.putInt(SP_KEY_GENDER, gender);
        preferencesEditor.commit();
        userAccessTokenCache = accessToken;
    }


    /**
     * Clears the in-memory token and device token, the backup file, the database and the session
     * keys. Start counters, coupon sync flag, location, cities, welcome data, environment and
     * contact names are kept.
     */
    public static void logoutUser() {
        userAccessTokenCache = null;
        deviceToken = null;
        
        // The backup file must go first, or a later isUserLogin would find no token but an
        // existing file and restore the session from it.
        clearUserInfoFile();
        dbManager.clear();
        preferencesEditor.remove(SP_KEY_USER_ID);
        preferencesEditor.remove(SP_KEY_ACCESS_TOKEN);
        preferencesEditor.remove(SP_KEY_USER_NAME);
        preferencesEditor.remove(SP_KEY_CELL_PHONE);
        preferencesEditor.remove(SP_KEY_GENDER);
        preferencesEditor.remove(SP_KEY_PASSWORD_STATUS);
        preferencesEditor.remove(SP_KEY_UNUSED_COUPONS_COUNT);
        preferencesEditor.remove(SP_KEY_IS_SYNC_ORDERS);
        preferencesEditor.commit();
    }

    public static void clearSqlite() {
        dbManager.clear();
    }

    /**
     * Absent values become "" for name and phone, null for the token and 0 for password status;
     * the user id and gender are not copied into the User.
     */
    public static User getUserDetails() {
        User user = new User();
        String userName = preferences.getString(SP_KEY_USER_NAME, "");
        String token = preferences.getString(SP_KEY_ACCESS_TOKEN, null);
        int passwordStatus = preferences.getInt(SP_KEY_PASSWORD_STATUS, 0);
        String cellphone = preferences.getString(SP_KEY_CELL_PHONE, "");
        user.setUserName(userName);
        user.setAccessToken(token);
        user.setPasswordStatus(passwordStatus);
        user.setCellphone(cellphone);
        return user;
    }

    /**
     * The token held in memory; it is read from preferences while none is held. The session
     * setters replace it and logoutUser clears it.
     */
    public static String getUserAccessToken() {
        // StringUtils.isEmpty is true for both null and "", so an empty cached token also triggers
        // a reread.
        if (StringUtils.isEmpty(userAccessTokenCache)) {
            String token = preferences.getString(SP_KEY_ACCESS_TOKEN, null);
            userAccessTokenCache = token;
        }

        return userAccessTokenCache;
    }

    /**
     * When preferences hold no token but the serialized userInfo file exists, the session is
     * restored from that file, when it can be read, before checking again. Only a null token counts
     * as logged out in the final check.
     */
    public static boolean isUserLogin() {
        String token = preferences.getString(SP_KEY_ACCESS_TOKEN, null);
        if (StringUtils.isEmpty(token) && isFileExits()) {
            UserInfo user = readObject();
            if (user != null) {
                // Writes the file's name, phone, token and status into preferences so the check
                // below can see the token.
                saveUserInfo(user);
            }
        }

        return preferences.getString(SP_KEY_ACCESS_TOKEN, null) != null;
    }

    /**
     * Reads the object from the "userInfo" file in AppUtils.getAppTempFile(); a missing file, a
     * read error or an unknown class is printed and ends in null.
     */
    public static UserInfo readObject() {
        File tempFile = new File(AppUtils.getAppTempFile(), "userInfo");
        InputStream is = null;
        ObjectInputStream in = null;
        try {
            is = new FileInputStream(tempFile);
            in = new ObjectInputStream(is);
            UserInfo user = (UserInfo) in.readObject();
            return user;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // The finally block runs after the return value has been computed, so a successful
                // read still closes both streams.
                if (is != null)
                    is.close();

                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Deletes any old file first and then serializes the argument into it; failures are only
     * printed and the caller gets no result. readObject casts what it reads to UserInfo, so
     * isUserLogin can restore a session only from a UserInfo written here.
     */
    public static void writeObject(Serializable user) {
        File tempFile = new File(AppUtils.getAppTempFile(), "userInfo");
        FileOutputStream os = null;
        ObjectOutputStream out = null;
        clearUserInfoFile();
        try {
            os = new FileOutputStream(tempFile);
            out = new ObjectOutputStream(os);
            out.writeObject(user);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The object stream is closed first so its buffered bytes are flushed through the
                // file stream.
                if (out != null)
                    out.close();

                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean result of delete is ignored.
     */
    public static void clearUserInfoFile() {
        File tempFile = new File(AppUtils.getAppTempFile(), "userInfo");
        if (tempFile.exists())
            tempFile.delete();
    }

    /**
     * Name and phone go through the empty-skipping path, which commits once; token and status are
     * then put and committed a second time.
     */
    public static void saveUserInfo(UserInfo user) {
        SessionManager.saveUserNameAndCellPhone(user.getUserName(), user.getCellPhone());
        SessionManager.getEditor().putString(SP_KEY_ACCESS_TOKEN, user.getAccessToken());
        SessionManager.getEditor().putInt(SP_KEY_PASSWORD_STATUS, user.getPasswordState());
        SessionManager.getEditor().commit();
    }

    /**
     * The phone number itself is the key, and an unseen phone reads as 1.
     */
    public static int getPhoneCheckCount(String phone) {
        return preferences.getInt(phone, 1);
    }

    public static long getPhoneLastCheckTime(String phone) {
        String key = "lastTime_" + phone;
        return preferences.getLong(key, 0);
    }

    /**
     * For phone "p" the keys are "p" and "lastTime_p"; both are put before one commit, so they are
     * saved together.
     */
    public static void savePhoneCheckInfo(String phone, int checkCount, long lastTime) {
        String key = "lastTime_" + phone;
        preferencesEditor.putInt(phone, checkCount);
        preferencesEditor.putLong(key, lastTime);
        preferencesEditor.commit();
    }

    /**
     * Joins a fixed prefix with the TelephonyManager device id on first use and reuses the result
     * until logoutUser resets it.
     */
    public static String getDeviceToken() {
        if (deviceToken == null) {
            deviceToken = "APP_KEY_PLACEHOLDER-APP_SECRET_PLACEHOLDER-"
                    + UILApplication.getTelephonyManager().getDeviceId();
        }

        return deviceToken;
    }

    /**
     * The resource helpers use the context stored by init.
     */
    public static Drawable getDrawable(int resId) {
        return context.getResources().getDrawable(resId);
    }

    public static int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    public static String getString(int resId) {
        return context.getResources().getString(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getOpenAppCount() {
        return preferences.getInt(SP_KEY_START_APP_COUNT, 0);
    }

    public static int getOpenOrderListCount() {
        return preferences.getInt(SP_KEY_START_ORDER_LIST_COUNT, 0);
    }

    public static boolean isFirestOpenApp() {
        return getOpenAppCount() == 0;
    }

    public static boolean isFirestOpenOrderList() {
        return getOpenOrderListCount() == 0;
    }

    /**
     * Reads the stored count, adds one and commits: a stored 2 becomes 3.
     */
    public static void increaseOpenAppCount() {
        int count = getOpenAppCount();
        preferencesEditor.putInt(SP_KEY_START_APP_COUNT, ++count);
        preferencesEditor.commit();
    }

    public static void increaseOpenOrderListCount() {
        int count = getOpenOrderListCount();
        preferencesEditor.putInt(SP_KEY_START_ORDER_LIST_COUNT, ++count);
        preferencesEditor.commit();
    }

    /**
     * The cast to float keeps degrees in steps of about 7.6e-6 for values between 64 and 128, such
     * as most longitudes stored here.
     */
    public static void saveLocationInfo(LatLng lastPoint) {
        preferencesEditor.putFloat(SP_KEY_REQUEST_LON_E6, (float) lastPoint.longitude);
        preferencesEditor.putFloat(SP_KEY_REQUEST_LAT_E6, (float) lastPoint.latitude);
        preferencesEditor.commit();
    }

    /**
     * Both values are read as the floats saveLocationInfo stores and fall back to 0 when absent.
     */
    public static LatLng getRequestLocation() {
        float lon = preferences.getFloat(SP_KEY_REQUEST_LON_E6, 0);
        float lat = preferences.getFloat(SP_KEY_REQUEST_LAT_E6, 0);
        // LatLng takes latitude first, the opposite of the read order above; with nothing stored
        // the result is (0, 0).
        return new LatLng(lat, lon);
    }

    public static void synCouponsComplete() {
        preferencesEditor.putBoolean(SP_KEY_IS_SYNC_COUPONS, true);
        preferencesEditor.commit();
    }

    public static void synCouponsFail() {
        preferencesEditor.putBoolean(SP_KEY_IS_SYNC_COUPONS, false);
        preferencesEditor.commit();
    }

    /**
     * False until synCouponsComplete has run; logoutUser does not remove this key.
     */
    public static boolean isSyncCoupon() {
        return preferences.getBoolean(SP_KEY_IS_SYNC_COUPONS, false);
    }

    public static void saveUnusedCouponCount(int count) {
        preferencesEditor.putInt(SP_KEY_UNUSED_COUPONS_COUNT, count);
        preferencesEditor.commit();
    }

    public static int getUnusedCouponCount() {
        return preferences.getInt(SP_KEY_UNUSED_COUPONS_COUNT, 0);
    }

    /**
     * The boolean comes straight from DBManager.synCoupon.
     */
    public static boolean saveCouponsToSqlite(List<Coupon> coupons) {
        return dbManager.synCoupon(coupons);
    }

    public static List<Coupon> queryCoupons() {
        return dbManager.queryCoupons();
    }

    public static List<Coupon> queryUnUsedCoupons() {
        return dbManager.queryUnUsedCoupons();
    }

    public static int getCouponsCount() {
        return dbManager.getCouponsCount();
    }

    public static void useCouponById(String id) {
        dbManager.useCouponById(id);
    }

    /**
     * The token may come from memory or from preferences through getUserAccessToken.
     */
    public static void synCoupons() {
        String accessToken = getUserAccessToken();
        synCoupons(accessToken);
    }

    /**
     * Success and error handling live in the two listeners; this method returns nothing.
     */
    public static void synCoupons(String accessToken) {
        VolleyAquire.requestCouponList(accessToken, new CouponListResponseListener(),
                new CouponErrorListener());
    }

    public static boolean isSynOrders() {
        return preferences.getBoolean(SP_KEY_IS_SYNC_ORDERS, false);
    }

    public static void synOrdersComplete() {
        preferencesEditor.putBoolean(SP_KEY_IS_SYNC_ORDERS, true);
        preferencesEditor.commit();
    }

    public static void synOrdersFailure() {
        preferencesEditor.putBoolean(SP_KEY_IS_SYNC_ORDERS, false);
        preferencesEditor.commit();
    }

    /**
     * The token and password status passed here are handed to LoginResponseListener along with the
     * response.
     */
    public static void synUserInfo(String token, int passwordStatus) {
        VolleyAquire.getUserInfo(token,
                new LoginResponseListener(token,
                        passwordStatus), new EmptyErrorListener());
    }

    /**
     * Uses the same file that readObject, writeObject and clearUserInfoFile use.
     */
    public static boolean isFileExits() {
        File tempFile = new File(AppUtils.getAppTempFile(), "userInfo");
        return tempFile.exists();
    }

    public static void firstAccessSuccess() {
        preferencesEditor.putBoolean(SP_KEY_IS_FIRST_WELCOME, false);
        preferencesEditor.commit();
    }

    public static boolean isFirstWelcome() {
        return preferences.getBoolean(SP_KEY_IS_FIRST_WELCOME, true);
    }

    /**
     * Stamps the item with AppUtils.getServerTime. With fewer than three rows it is inserted
     * without looking for a match. Otherwise the row found by findSearchHistory is overwritten,
     * or, when that returns null, the row whose id getLongTimeSearchItem gives, so this method
     * keeps the history at three rows.
     */
    public static boolean saveSearchKey(SearchItem searchItem) {
        int count = dbManager.querySearchHistoryCount();
        searchItem.setTime(AppUtils.getServerTime());
        
        if (count < 3) {
            return dbManager.insertSearchKey(searchItem);
        } else {
            List<SearchItem> items = dbManager.findSearchHistory(searchItem);
            if (items == null) {
                searchItem.set_id(dbManager.getLongTimeSearchItem());
                return dbManager.updateSearchKey(searchItem);
            } else {
                searchItem.set_id(items.get(0).get_id());
                return dbManager.updateSearchKey(searchItem);
            }
        }
    }

    public static List<SearchItem> querySearchKey() {
        return dbManager.querySearchKey();
    }

    public static void saveUserLastLatlng(String latlng) {
        preferencesEditor.putString(SP_KEY_USER_LAST_LALNG, latlng);
        preferencesEditor.commit();
    }

    public static void saveUserNowLatlng(String latlng) {
        preferencesEditor.putString(SP_KEY_USER_NOW_LALNG, latlng);
        preferencesEditor.commit();
    }

    public static String getUserLastLatlng() {
        // Null when nothing has been saved; the city getters below fall back to "" instead.
        return preferences.getString(SP_KEY_USER_LAST_LALNG, null);
    }

    public static String getUserNowLatlng() {
        return preferences.getString(SP_KEY_USER_NOW_LALNG, null);
    }

    public static void saveUserLastCity(String city) {
        preferencesEditor.putString(SP_KEY_USER_LAST_CITY, city);
        preferencesEditor.commit();
    }

    public static void saveUserNowCity(String city) {
        preferencesEditor.putString(SP_KEY_USER_NOW_CITY, city);
        preferencesEditor.commit();
    }

    public static String getUserLastCity() {
        return preferences.getString(SP_KEY_USER_LAST_CITY, "");
    }

    public static String getUserNowCity() {
        return preferences.getString(SP_KEY_USER_NOW_CITY, "");
    }

    public static boolean saveCityInfo(City city) {
        // Stored at row 1000 plus city.id; getCityInfo adds the same base when reading.
        return dbManager.saveCacheTable(cityCacheKeyBase + city.id, city.content);
    }

    public static boolean saveHomePageInfo(int id, String content) {
        // The id is used as the row id as given, so a home page id of 1, 2 or 1000 plus a city id
        // would share a row with the city list, the groups or a city detail.
        return dbManager.saveCacheTable(id, content);
    }

    public static boolean saveHotelDetailPageInfo(int id, String content) {
        // Hotel detail pages go to their own table through saveHotelDetailTable, not the cache
        // rows above.
        return dbManager.saveHotelDetailTable(id, content);
    }

    public static CacheTable getCityInfo(int id) {
        return dbManager.queryCacheTable(cityCacheKeyBase + id);
    }

    public static CacheTable getHomePageInfo(int id) {
        return dbManager.queryCacheTable(id);
    }

    /**
     * True when there is no cached row, or when AppUtils.isBeyondOneDay judges the row's timestamp
     * expired; the other isUpdate methods apply the same rule to their own rows.
     */
    public static boolean isUpdateCityInfo(int id) {
        CacheTable cacheTable = getCityInfo(id);
        if (cacheTable == null) {
            return true;
        } else {
            return AppUtils.isBeyondOneDay(cacheTable.timestamp);
        }
    }

    public static boolean isUpdateHomePageInfo(int id) {
        CacheTable cacheTable = getHomePageInfo(id);
        if (cacheTable == null) {
            return true;
        } else {
            return AppUtils.isBeyondOneDay(cacheTable.timestamp);
        }
    }

    public static boolean isUpdateHotelDetailPageInfo(int id) {
        CacheTable cacheTable = getHotelDetaiInfo(id);
        if (cacheTable == null) {
            return true;
        } else {
            return AppUtils.isBeyondOneDay(cacheTable.timestamp);
        }
    }

    public static CacheTable getHotelDetaiInfo(int pageid) {
        return dbManager.queryHotelDetailTable(pageid);
    }

    //放在id为“2”的位置
    public static boolean saveGroupInfo(String content) {
        return dbManager.saveCacheTable(2, content);
    }

    public static CacheTable getLocalGroupInfo() {
        return dbManager.queryCacheTable(2);
    }

    public static boolean isUpdateGroupInfo() {
        CacheTable cacheTable = getLocalGroupInfo();
        if (cacheTable == null) {
            return true;
        } else {
            return AppUtils.isBeyondOneDay(cacheTable.timestamp);
        }
    }

    public static void saveTimeGap(long value) {
        preferencesEditor.putLong(SP_KEY_TIME_GAP, value);
        preferencesEditor.commit();
    }

    /**
     * Reads 0 when no gap has been saved.
     */
    public static long getTimeGap() {
        return preferences.getLong(SP_KEY_TIME_GAP, 0);
    }

    public static void saveWelcomeInfo(String json) {
        preferencesEditor.putString(SP_KEY_WELCOME_INFO, json);
        preferencesEditor.commit();
    }

    public static String getWelcomeInfo() {
        return preferences.getString(SP_KEY_WELCOME_INFO, null);
    }

    public static void clearWelcomeInfo() {
        preferencesEditor.remove(SP_KEY_WELCOME_INFO);
        preferencesEditor.commit();
    }

    public static boolean saveCityListToLocal(String content) {
        // Row 1 is the one that loadLocalCaches and isUpdateCityList read.
        return dbManager.saveCacheTable(1, content);
    }

    public static CacheTable getLocalCityList() {
        return dbManager.queryCacheTable(1);
    }

    public static boolean isUpdateCityList() {
        CacheTable cacheTable = dbManager.queryCacheTable(1);
        if (cacheTable != null)
            return AppUtils.isBeyondOneDay(cacheTable.timestamp);

        return true;
    }

    public static String getEnv() {
        // Null until saveEnv has stored a value.
        return preferences.getString(SP_KEY_APP_ENV, null);
    }

    public static void saveEnv(String env) {
        preferencesEditor.putString(SP_KEY_APP_ENV, env);
        preferencesEditor.commit();
    }

    /**
     * The city the user chose last, or null when none is chosen or the city list doesn't hold it.
     */
    public static City getCurrentCity() {
        // getUserLastCity returns "" when no city has been saved.
        String name = getUserLastCity();
        return AppUtils.isOpenCity(name) ? AppUtils.getCityMap().get(name) : null;
    }

    /**
     * A city is chosen, so the home page can open.
     */
    public static boolean isReady() {
        return getCurrentCity() != null;
    }

    /**
     * The city chooser has been shown, so a later start skips its first-run guide.
     */
    public static void onCityListOpened() {
        firstAccessSuccess();
    }

    /**
     * 入住日期：今天（服务器时间）
     */
    public static String getCheckInDate() {
        // Formats the server time in milliseconds as year-month-day with hyphens; SimpleDateFormat
        // applies the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(AppUtils.getServerTime()));
    }

    /**
     * The contact name last booked with by the user of this token.
     */
    public static String getContactName(String token) {
        // Reads "" when no name has been saved for this token.
        return preferences.getString(SP_KEY_CONTACT_NAME + token, "");
    }

    public static void saveContactName(String token, String name) {
        // Kept per token, so after a new login with a different token getContactName reads ""
        // until a name is saved again.
        preferencesEditor.putString(SP_KEY_CONTACT_NAME + token, name);
        preferencesEditor.commit();
    }

}
