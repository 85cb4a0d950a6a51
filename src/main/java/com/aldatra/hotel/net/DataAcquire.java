/*
 * Builds a parameter map for each server endpoint and sends it through postRequest, which passes
 * the relative URL, the map and the caller's AsyncHttpResponseHandler to VolleyRestClient.post.
 * The reply reaches the caller only through that handler, and no method returns a value. The older
 * methods fill a HashMap with put calls. The methods further down pass alternating key/value
 * strings to paramMap, which leaves out any pair whose value is null. The voice order goes through
 * postRequestWithFile instead, and no method reads or writes shared state, so the calls need no
 * particular order.
 */
package com.aldatra.hotel.net;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Static entry points for the AsyncHttpResponseHandler based endpoints. Each method fills a
 * parameter map and hands it to postRequest, which only forwards to VolleyRestClient when both the
 * map and the handler are non-null.
 */
public class DataAcquire {

	/**
	 * Names of request parameters and reply fields. The methods below use some of them as map
	 * keys, and several literal keys in later methods, such as access_token and cellphone, have
	 * the same text as one of these values.
	 */
	public static final String STATUS = "status";
	public static final String RESULT = "result";
	public static final String NAME = "name";
	public static final String PRICE = "price";
	public static final String ORDER_TYPE = "order_type";
	public static final String VOICE_MESSAGE = "voice_message";
	public static final String USER_NAME = "user_name";
	public static final String CELLPHONE = "cellphone";
	public static final String PHONE_NUMBER = "phone_number";
	public static final String CODE_ID = "code_id";
	public static final String EMAIL = "email";
	/**
	 * Camel-case accessToken is a different key from ACCESS_TOKEN below. The request maps in this
	 * class send the snake-case access_token.
	 */
	public static final String ACCESSTOKEN = "accessToken";
	public static final String USER = "user";
	public static final String USERSTATUS = "userStatus";
	public static final String ACCESS_TOKEN = "access_token";
	public static final String LIVE_TIME = "live_time";
	public static final String LEAVE_TIME = "leave_time";
	public static final String ROOM_ID = "room_id";
	public static final String ENOUGHROOM = "enoughRoom";
	public static final String ORDER_ID = "order_id";
	public static final String HOTELS = "hotels";
	public static final String IMG = "img";
	public static final String ADDRESS = "address";
	public static final String PRICE_RANGE = "price_range";
	public static final String DISTANCE = "distance";
	public static final String SCORE = "score";
	public static final String ID = "id";
	public static final String INDEX_PAGE= "index_page";

	public static final String IS_HOMEPAGE = "is_homepage";
	public static final String TOPIC_ID = "topic_id";
	public static final String HOTEL_ID = "hotel_id";
	public static final String RESPONSE_ID = "response_id";
	public static final String SEND_TO="sendTo";
	public static final String STARTNUM="starNum";
	public static final String VERSION = "version";
	public static final String ISON = "isOn";
	public static final String MAXPRICE = "maxPrice";
	public static final String WELCOMEIMAGE = "welcomeImage";
	public static final String ANDROIDPHOTOPATH = "androidPhotoPath";
	public static final String IS_FORCE_UPDATE= "isforceupdate" ;
	public static final String LOCATION = "location";
	public static final String LATLNG = "latlng";
	public static final String HOTEL_TYPE = "hotel_type";
	public static final String GROUP_STAR_ID = "group_star_id";
	public static final String SHORTNAME = "shortName";
	public static final String SEARVER_TIME = "server_time";
	public static final String STAR = "star";
	public static final String TOPICS="topics";
	public static final String ACTIVE_CODE="active_code";
	public static final String LASTHOUR="lastHour";
	public static final String EMPTYROOMS="emptyRooms";
	public static long timeGap = 0;
	
	/**
	 * Sends a map built by the caller. This guard runs only when handler is null, so the logged
	 * flag is always false, and it returns before any request. A null map passes this check and is
	 * stopped in postRequest instead.
	 */
	public static void activeCode(Map<String, String> map, AsyncHttpResponseHandler handler) {
		if (handler == null) {
			Log.e("getNetData", "error handler:" + (handler != null));
			return;
		}
		String url = "v1/activities/preuse";
		postRequest(url, map, handler);
	}
	
	/**
	 * Same early guard as activeCode. The map is sent unchanged, so its keys are whatever the
	 * caller put in.
	 */
	public static void orderRequestBaseHour(Map<String, String> map, AsyncHttpResponseHandler handler) {
		if (handler == null) {
			Log.e("getNetData", "error handler:" + (handler != null));
			return;
		}
		String url = "v1/order/orderRequestBaseHour";
		postRequest(url, map, handler);
	}
	
	/**
	 * Same guard and pass-through as activeCode, posting to a different activities URL.
	 */
	public static void useCoupon(Map<String, String> map, AsyncHttpResponseHandler handler) {
		if (handler == null) {
			Log.e("getNetData", "error handler:" + (handler != null));
			return;
		}
		String url = "v1/activities/use";
		postRequest(url, map, handler);
	}
    
    /**
     * Builds its own two-key map. A null orderNumber or accessToken is stored as a null value,
     * because HashMap accepts one, and that value is handed on in the map.
     */
    public static void userDeleteControl(String orderNumber, String accessToken, AsyncHttpResponseHandler handler) {
        if (handler == null) {
            Log.e("getNetData", "error handler:" + (handler != null));
            return;
        }
        String url = "v1/order/userDeleteControl";
        Map<String, String> map = new HashMap<String, String>();
        map.put(ORDER_ID, orderNumber);
        map.put(ACCESS_TOKEN, accessToken);
        postRequest(url, map, handler);
    }
    
	public static void changeUserName(String accessToken, String name, AsyncHttpResponseHandler handler) {
		// The try block catches anything thrown while building the map or inside
		// VolleyRestClient.post. It only prints the stack trace, and the handler is not called, so
		// the caller gets no reply for that request.
		try {
			String url = "v1/user/modifyName";
			Map<String, String> map = new HashMap<String, String>();
			map.put(ACCESS_TOKEN, accessToken);
			map.put(NAME, name);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This two-argument form sends only the new password. The four-argument overload below posts
	 * to the same URL and adds old_password.
	 */
	public static void modifyPassword(String accessToken, String newPassword, AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/user/modifyPassword";
			Map<String, String> map = new HashMap<String, String>();
			map.put(ACCESS_TOKEN, accessToken);
			map.put("password", newPassword);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The long id goes out as decimal text; for example, 1024L is sent as "1024".
	 */
	public static void getOrderDetail(String accessToken, long orderId,
			AsyncHttpResponseHandler handler) {
		try {
			String url = "v2/order/getorderdetail";
			Map<String, String> map = new HashMap<String, String>();
			map.put(ACCESS_TOKEN, accessToken);
			map.put(ORDER_ID, Long.toString(orderId));
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same URL as the two-password form above, with the old password added under old_password.
	 */
	public static void modifyPassword(String accessToken,String oldPassword, String newPassword, AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/user/modifyPassword";
			Map<String, String> map = new HashMap<String, String>();
			map.put(ACCESS_TOKEN, accessToken);
			map.put("password", newPassword);
			map.put("old_password", oldPassword);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The value of psaaword is sent under the plain password key.
	 */
	public static void passwordCheck(String accessToken, String psaaword, AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/user/passwordCheck";
			Map<String, String> map = new HashMap<String, String>();
			map.put(ACCESS_TOKEN, accessToken);
			map.put("password", psaaword);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * All keys here are literals. cellphone has the same text as the CELLPHONE constant, while
	 * codeToken and device_token have no constant in this class.
	 */
	public static void forget(String codeToken, String cellphone,
			String password, String deviceToken,
			AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/user/forgetPassword";
			Map<String, String> map = new HashMap<String, String>();
			map.put("codeToken", codeToken);
			map.put("cellphone", cellphone);
			map.put("password", password);
			map.put("device_token", deviceToken);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the number and code under cellphone and verify_code, the same keys that
	 * modifyCellPhone and the v3 login use.
	 */
	public static void checkVerifyCode(String cellPhoneNumber,
			String verifyCode, AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/verifyCode/checkVerifyCode";
			Map<String, String> map = new HashMap<String, String>();
			map.put("cellphone", cellPhoneNumber);
			map.put("verify_code", verifyCode);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 手机注册
	 * 
	 * @param map
	 * @param handler
	 */
	public static void verifyCodeRegister(Map map,
			AsyncHttpResponseHandler handler) {
		// The raw Map reaches postRequest's Map<String, String> parameter through an unchecked
		// conversion, so non-String keys or values are not rejected at compile time.
		try {
			String url = "v1/regist/verifyCodeRegister";
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param map
	 * @param handler
	 */
	public static void createVerifyCode(Map map,
			AsyncHttpResponseHandler handler) {
		// Also takes a raw Map and passes it through unchanged; the caller decides every key.
		try {
			String url = "v1/verifyCode/createVerifyCode";
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更改手机号码
	 * 
	 * @param accessToken
	 * @param newCellPhoneNumber
	 * @param verifyCode
	 * @param password
	 * @param handler
	 */
	public static void modifyCellPhone(String accessToken,
			String newCellPhoneNumber, String verifyCode, String password,
			AsyncHttpResponseHandler handler) {
		// Uses the literal access_token instead of ACCESS_TOKEN; both send the same key.
		try {
			String url = "v1/user/modifyCellPhone";
			Map<String, String> map = new HashMap<String, String>();
			map.put("access_token", accessToken);
			map.put("cellphone", newCellPhoneNumber);
			map.put("verify_code", verifyCode);
			map.put("password", password);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户信息
	 * 
	 * @param lastGetTime
	 * @param accessToken
	 * @param handler
	 */
	public static void getUserBarInfo(String lastGetTime, String accessToken,
			AsyncHttpResponseHandler handler) {
		// lastGetTime is sent under timeStmp, the same key that getResponseList uses.
		try {
			String url = "v1/userbar/userBarInfo";
			Map<String, String> map = new HashMap<String, String>();
			map.put("timeStmp", lastGetTime);
			map.put("access_token", accessToken);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取最近酒店
	 * 
	 * @param handler
	 */
	public static void getNearbyHotels(String latlng, AsyncHttpResponseHandler handler) {
		// A null latlng is stored as a null value in the map, not left out.
		try {
			String url = "v1/hotel/getNearbyHotel";
			Map<String, String> params = new HashMap<String, String>();
			params.put(LATLNG, latlng);
			postRequest(url, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取酒店品牌
	 */
	public static void getHotelList(AsyncHttpResponseHandler handler) {
		// The two-argument postRequest supplies an empty map, so this request has no parameters
		// but still passes the null-map check.
		String url = "v1/hotel/getHotelBrandList";
		postRequest(url, handler);
	}

	/**
	 * 获取酒店评论信息
	 * 
	 * @param hotelId
	 * @param handler
	 */
	public static void getHotelComments(String hotelId, String accessToken,
			AsyncHttpResponseHandler handler) {
		// The paging values are fixed here: start 0 with 10 rows, so every call asks for the same
		// first slice.
		try {
			String url = "v1/hotel/getHotelComment";
			Map<String, String> map = new HashMap<String, String>();
			map.put("hotel_id", hotelId);
			map.put("rows", "10");
			map.put("start", "0");
			map.put("access_token", accessToken);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the caller's finished map to the v1 confirm endpoint. The BookParameter overload
	 * further down targets v3/order/make instead.
	 */
	public static void makeOrder(Map params, AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/order/userConfirmControl";
			postRequest(url, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends only the token. Unlike getOrderList further down, no page or user id is included.
	 */
	public static void getRequestList(String accessToken,
			AsyncHttpResponseHandler handler) {
		try {
			String url = "v2/order/getorderlist";
			Map<String, String> map = new HashMap<String, String>();
			map.put(ACCESS_TOKEN, accessToken);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void resendOrder(String accessToken, String orderNumber,
			AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/order/resendOrder";
			Map<String, String> map = new HashMap<String, String>();
			map.put(ORDER_ID, accessToken);
			map.put(ACCESS_TOKEN, orderNumber);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The four scores are ints turned into text. accessToken also goes through String.valueOf, so
	 * a null token is sent as the text null, while a null nickName is stored as a null value.
	 */
	public static void userComment(String hotel_id, String order_id,
			String content, int hotel_installation, int hotel_environment,
			int hotel_service, int hotel_hygiene, String accessToken,
			String nickName, AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/order/setComment";
			Map<String, String> map = new HashMap<String, String>();
			map.put(HOTEL_ID, hotel_id);
			map.put(ORDER_ID, order_id);
			map.put("content", content);
			map.put("hotel_installation", String.valueOf(hotel_installation));
			map.put("hotel_environment", String.valueOf(hotel_environment));
			map.put("hotel_service", String.valueOf(hotel_service));
			map.put("hotel_hygiene", String.valueOf(hotel_hygiene));
			map.put("access_token", String.valueOf(accessToken));
			map.put("nick_name", nickName);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getOrderComment(String order_id, String accessToken,
			AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/order/getOrderComment";
			Map<String, String> map = new HashMap<String, String>();
			map.put("order_id", order_id);
			map.put("access_token", accessToken);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This String-id form posts to v1/order/userCancelControl. The int-id overloads further down
	 * use v3/order/cancel.
	 */
	public static void cancelOrder(String order_id, String accessToken,
			AsyncHttpResponseHandler handler) {
		try {
			String url = "v1/order/userCancelControl";
			Map<String, String> map = new HashMap<String, String>();
			map.put("order_id", order_id);
			map.put("access_token", accessToken);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取订单数量
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getOrderCount(Map<String, String> params,
			AsyncHttpResponseHandler handler) {
		// The caller's map is sent as is; a null map is only logged by postRequest.
		try {
			String url = "v1/order/orderCount";
			postRequest(url, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取回复列表
	 * 
	 * @param accessToken
	 * @param lastGetTime
	 * @param handler
	 */
	public static void getResponseList(String accessToken, String lastGetTime,
			String orderId, AsyncHttpResponseHandler handler) {
		// The order id goes under camel-case orderId, not the order_id key used elsewhere in this
		// class.
		try {
			String url = "v1/order/userCycleQuery";
			Map<String, String> map = new HashMap<String, String>();
			map.put("access_token", accessToken);
			map.put("timeStmp", lastGetTime);
			map.put("orderId", orderId);
			postRequest(url, map, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送订单到附近酒店（语音下订单）
	 */
	public static void sendRequestToNearbyHotels(Map params, File audioFile,
			AsyncHttpResponseHandler handler) {
		// Goes through postRequestWithFile, which checks the handler and params but not audioFile,
		// so the file is handed to VolleyRestClient as given.
		try {
			String url = "v1/order/orderRequestBaseVoice";
			postRequestWithFile(url, params, audioFile, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取关于版本
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getAboutVersion(Map<String, String> params,
			AsyncHttpResponseHandler handler) {
		// Same early guard as activeCode.
		if (handler == null) {
			Log.e("getNetData", "error handler:" + (handler != null));
			return;
		}
		String url = "v1/passport/about";
		postRequest(url, params, handler);
	}
	
	/**
	 * 酒店列表，indexPage 不大于 0 时不分页
	 */
	public static void hotelList(final int indexPage, String topicId,
					  String hotelType, String groupStarId,
					  String latlng, AsyncHttpResponseHandler handler) {
		// Returns before any map is built when there is no handler.
		if (handler == null) {
			Log.e("getNetData", "error handler:" + (handler != null));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// At most one filter key is sent, chosen in the order hotelType, topicId, groupStarId. For
		// example, hotelType "2" with topicId "5" sends only hotel_type=2. isNotEmpty treats null
		// and "" alike, so an empty hotelType falls through to topicId.
		if (StringUtils.isNotEmpty(hotelType)) {
			params.put(HOTEL_TYPE, hotelType);
		} else if (StringUtils.isNotEmpty(topicId)) {
			params.put(TOPIC_ID, topicId);
		}else if(StringUtils.isNotEmpty(groupStarId)){
			params.put(GROUP_STAR_ID, groupStarId);
		}
		// latlng is always put, even when it is null.
		params.put(LATLNG, latlng);
		// For example, 1 adds index_page=1, while the -1 from hotelMapList adds no index_page key.
		if (indexPage > 0) {
			params.put(INDEX_PAGE, String.valueOf(indexPage));
		}
		String url = "v2/hotel/hotellist";
		postRequest(url, params, handler);
	}
	
	public static void hotelList(String latlng, AsyncHttpResponseHandler handler) {
		// First page, with no filter keys.
		hotelList(1, null, null, null, latlng, handler);
	}
	
	public static void hotelMapList(String topicId,
			  String hotelType, String groupStarId,
			  String latlng, AsyncHttpResponseHandler handler) {
		// Passes -1 so that no index_page key is sent for the map view.
		hotelList(-1, topicId, hotelType, groupStarId, latlng, handler);
	}

	/**
	 * 酒店详情
	 */
	public static void hotelDetail(String hotelId, AsyncHttpResponseHandler handler) {

		// Guarded like activeCode. A null hotelId is stored as a null value.
		if (handler == null) {
			Log.e("getNetData", "error handler:" + (handler != null));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put(HOTEL_ID, hotelId);
		String url = "v2/hotel/hotelDetail";
		postRequest(url, params, handler);
	}

	// The calls below post to the v3/ URLs (see stubs/server/README.md); the reply is
	// {"status":0,"code":0,"message":"ok","data":[...]}, a non-zero status with a message on failure.

	/** Server time after a clock change (ui/MainActivity); reply {"server_time":ms}. */
	public static void execute(AsyncHttpResponseHandler handler) {
		// Posts to v1/common/getServerTime with an empty map. VolleyAquire.getServerTime posts to
		// the same URL with Volley listeners.
		postRequest("v1/common/getServerTime", handler);
	}

	/** data[0]: is_new_activity, version {version, description, isforceupdate, url ("" = no update)}. */
	public static void getConfig(AsyncHttpResponseHandler handler) {
		// If AppUtils.getVersion returns null, paramMap drops app_version and the request goes out
		// with no parameters.
		postRequest("v3/passport/config", paramMap("app_version", com.aldatra.hotel.utils.AppUtils.getVersion()), handler);
	}

	/** Splash picture: "advert" (also in data[0]). */
	public static void getSplash(int channel, AsyncHttpResponseHandler handler) {
		// channel is sent as decimal text, for example 3 becomes "3".
		postRequest("v3/passport/splash", paramMap("channel", String.valueOf(channel)), handler);
	}

	public static void uploadDeviceInfo(String deviceId, String model, AsyncHttpResponseHandler handler) {
		// A null deviceId or model is left out rather than sent.
		postRequest("v3/device/upload", paramMap("device_id", deviceId, "model", model), handler);
	}

	/** Sends an SMS code; status 333 when one was sent less than a minute ago. */
	public static void requestVerifyCode(String cellphone, AsyncHttpResponseHandler handler) {
		postRequest("v3/user/verifycode", paramMap("cellphone", cellphone), handler);
	}

	public static void sendVerifyCode(String cellphone, String captcha, AsyncHttpResponseHandler handler) {
		// Same URL as requestVerifyCode with captcha added. A null captcha is dropped by paramMap,
		// so the two calls then send the same map.
		postRequest("v3/user/verifycode", paramMap("cellphone", cellphone, "captcha", captcha), handler);
	}

	/** data[0]: accessToken, isNewActivityCode, user_name, cellphone. */
	public static void login(String cellphone, String verifyCode, AsyncHttpResponseHandler handler) {
		// A null cellphone or verifyCode drops that key, so the server receives only the other
		// one.
		postRequest("v3/user/login", paramMap("cellphone", cellphone, "verify_code", verifyCode), handler);
	}

	public static void getUserInfo(String accessToken, AsyncHttpResponseHandler handler) {
		// With a null token the map is empty and the request carries no parameters.
		postRequest("v3/user/info", paramMap("access_token", accessToken), handler);
	}

	/** data: RecomHotel rows, 10 a page. */
	public static void getRecommendHotels(int cityId, int page, AsyncHttpResponseHandler handler) {
		// page goes out under index_page, the same text that INDEX_PAGE holds.
		postRequest("v3/hotel/recommend", paramMap("city_id", String.valueOf(cityId), "index_page", String.valueOf(page)), handler);
	}

	/** data: Advertisement rows. */
	public static void getAdvertisements(int cityId, AsyncHttpResponseHandler handler) {
		postRequest("v3/common/advertisements", paramMap("city_id", String.valueOf(cityId)), handler);
	}

	public static void getActionHotels(String actionCode, int page, int cityId, String latlng,
			AsyncHttpResponseHandler handler) {
		// The ints are turned into text first. A null actionCode or latlng drops that pair, and
		// the other keys are still sent.
		postRequest("v3/hotel/actionhotels", paramMap("action_code", actionCode, "index_page", String.valueOf(page),
				"city_id", String.valueOf(cityId), "latlng", latlng), handler);
	}

	public static void getHotels(int cityId, com.aldatra.hotel.models.HotelFilter filter, int page,
			AsyncHttpResponseHandler handler) {
		// A null filter is replaced by a new HotelFilter, so its default field values are sent
		// instead of the field reads failing.
		com.aldatra.hotel.models.HotelFilter f = filter != null ? filter : new com.aldatra.hotel.models.HotelFilter();
		// Fields wrapped in String.valueOf always give a value, so they are always sent. The plain
		// String fields nameOrAddress, latlng, starStr and price_range are left out when null.
		postRequest("v3/hotel/list", paramMap("city_id", String.valueOf(cityId), "index_page", String.valueOf(page),
				"name_or_address", f.nameOrAddress, "latlng", f.latlng, "latlng_status", String.valueOf(f.latlng_status),
				"distance", String.valueOf(f.distance), "star", f.starStr, "group_star_id", String.valueOf(f.group_star_id),
				"price_range", f.price_range, "default_sort", String.valueOf(f.default_sort)), handler);
	}

	public static void getHotelList(int cityId, com.aldatra.hotel.models.HotelFilter filter, int page,
			AsyncHttpResponseHandler handler) {
		// Alias with the same arguments, kept beside the one-argument getHotelList.
		getHotels(cityId, filter, page, handler);
	}

	/** data[0] is the hotel with photos[] and rooms[]. */
	public static void getHotelDetail(int hotelId, AsyncHttpResponseHandler handler) {
		postRequest("v3/hotel/detail", paramMap("hotel_id", String.valueOf(hotelId)), handler);
	}

	/** Period 0 takes a hotel id (all its rooms), otherwise a room id priced for that many hours. */
	public static void getRoomPrice(int timePeriod, int id, AsyncHttpResponseHandler handler) {
		// Both ints are sent as text; for example, timePeriod 3 with id 42 sends time_period=3 and
		// id=42.
		postRequest("v3/hotel/roomprice", paramMap("time_period", String.valueOf(timePeriod), "id", String.valueOf(id)), handler);
	}

	/** data[0]: MakeOrderResult plus payTradeNo and charge when an online payment is due. */
	public static void makeOrder(String userToken, com.aldatra.hotel.models.BookParameter p,
			AsyncHttpResponseHandler handler) {
		// A null BookParameter returns with no log and no handler call, so the caller gets no
		// reply at all.
		if (p == null) {
			return;
		}
		// The numeric fields always appear. The String fields latlng, location, contact_people,
		// contact_phone and come_time are dropped when null.
		postRequest("v3/order/make", paramMap("access_token", userToken, "latlng", p.latlng, "location", p.location,
				"room_id", String.valueOf(p.room_id), "room_sell_id", String.valueOf(p.room_sell_id),
				"price", String.valueOf(p.price), "final_price", String.valueOf(p.final_price),
				"pay_way", String.valueOf(p.pay_way), "code_id", String.valueOf(p.code_id),
				"contact_people", p.contact_people, "contact_phone", p.contact_phone, "come_time", p.come_time), handler);
	}

	public static void confirmPay(String userToken, String tradeNo, AsyncHttpResponseHandler handler) {
		// tradeNo is sent as trade_no, and a null value drops it.
		postRequest("v3/order/confirmpay", paramMap("access_token", userToken, "trade_no", tradeNo), handler);
	}

	/** data[0]: OptCoupon {isUseable, isExceed, coupons}. */
	public static void queryCoupons(String userToken, int startHour, int endHour, AsyncHttpResponseHandler handler) {
		// The hours are sent as text under start_hour and end_hour.
		postRequest("v3/coupon/query", paramMap("access_token", userToken, "start_hour", String.valueOf(startHour),
				"end_hour", String.valueOf(endHour)), handler);
	}

	/** Coupons usable for a room: payType 1 = online payment. */
	public static void getCoupons(String accessToken, int page, int payType, int price, AsyncHttpResponseHandler handler) {
		// This four-argument form posts to v3/coupon/usable. The three-argument overload with a
		// user id posts to v3/coupon/list.
		postRequest("v3/coupon/usable", paramMap("access_token", accessToken, "index_page", String.valueOf(page),
				"pay_type", String.valueOf(payType), "price", String.valueOf(price)), handler);
	}

	public static void getCouponList(String accessToken, int page, int payType, int price, AsyncHttpResponseHandler handler) {
		// Alias that sends the same four values through getCoupons.
		getCoupons(accessToken, page, payType, price, handler);
	}

	/** All coupons of the user (the user id is the phone; a token works too). */
	public static void getCoupons(String userId, int page, AsyncHttpResponseHandler handler) {
		postRequest("v3/coupon/list", paramMap("user_id", userId, "index_page", String.valueOf(page)), handler);
	}

	public static void exchangeCoupon(String accessToken, long code, AsyncHttpResponseHandler handler) {
		// The long code is sent as its decimal text.
		postRequest("v3/coupon/exchange", paramMap("access_token", accessToken, "code", String.valueOf(code)), handler);
	}

	/** data: Order rows, 10 a page (the user id is the phone; a token works too). */
	public static void getOrderList(String userId, int page, AsyncHttpResponseHandler handler) {
		// A null userId drops user_id, leaving only index_page.
		postRequest("v3/order/list", paramMap("user_id", userId, "index_page", String.valueOf(page)), handler);
	}

	/** data[0]: OrderDetail. */
	public static void loadOrderDetail(String accessToken, int orderId, AsyncHttpResponseHandler handler) {
		// The int orderId is sent as decimal text under order_id.
		postRequest("v3/order/detail", paramMap("access_token", accessToken, "order_id", String.valueOf(orderId)), handler);
	}

	/** data[0]: RedEnvelope, status "Y" to show it. */
	public static void loadRedEnvelope(String accessToken, String orderId, AsyncHttpResponseHandler handler) {
		// orderId is already text and is dropped when null.
		postRequest("v3/order/redenvelope", paramMap("access_token", accessToken, "order_id", orderId), handler);
	}

	/** The login number (phone) stands in for the token. */
	public static void getRedEnvelope(String loginNumber, String orderId, AsyncHttpResponseHandler handler) {
		loadRedEnvelope(loginNumber, orderId, handler);
	}

	/** A paid order goes to refunding (status 11), an unpaid one is cancelled (6). */
	public static void cancelOrder(String accessToken, int orderId, String reason, String customReason,
			AsyncHttpResponseHandler handler) {
		// orderId is turned into text. A null reason or customReason drops that key.
		postRequest("v3/order/cancel", paramMap("access_token", accessToken, "order_id", String.valueOf(orderId),
				"reason", reason, "custom_reason", customReason), handler);
	}

	public static void cancelOrder(String accessToken, int orderId, AsyncHttpResponseHandler handler) {
		// The empty strings are not null, so paramMap keeps them and reason and custom_reason are
		// sent with empty values.
		cancelOrder(accessToken, orderId, "", "", handler);
	}

	public static void refundOrder(String accessToken, int orderId, AsyncHttpResponseHandler handler) {
		// Uses the same two keys as loadOrderDetail, posting to the refund URL.
		postRequest("v3/order/refund", paramMap("access_token", accessToken, "order_id", String.valueOf(orderId)), handler);
	}

	/** status is the Order action: 1 (Order.DELETE) deletes, 0 (Order.CANCEL) cancels. */
	public static void requestOrderAction(String orderId, int status, AsyncHttpResponseHandler handler) {
		// No token is sent, only the order id and the action number.
		postRequest("v3/order/action", paramMap("order_id", orderId, "status", String.valueOf(status)), handler);
	}

	/** data[0]: the order now, with "changed" when its status differs from the one sent. */
	public static void requestOrderStatus(String orderId, int status, AsyncHttpResponseHandler handler) {
		// Same keys as requestOrderAction, posting to the status URL.
		postRequest("v3/order/status", paramMap("order_id", orderId, "status", String.valueOf(status)), handler);
	}

	/** Key/value pairs to a parameter map; null values are left out. */
	private static Map<String, String> paramMap(String... keysAndValues) {
		Map<String, String> map = new HashMap<String, String>();
		// Walks the arguments in pairs, with the key at i and the value at i + 1. The test i + 1 <
		// length ignores a trailing key with no value, so ("a","1","b",null,"c") yields {a=1}: b
		// is skipped for its null value and c has no partner.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) {
				// A repeated key keeps the later value, because HashMap.put overwrites.
				map.put(keysAndValues[i], keysAndValues[i + 1]);
			}
		}
		return map;
	}

	/**
	 * 获取数据
	 * 
	 * @param url
	 * @param handler
	 */
	private static void postRequest(String url, AsyncHttpResponseHandler handler) {
		// Passes an empty map rather than null, so the params check in the three-argument overload
		// lets the request through.
		Map<String, String> params = new HashMap<String, String>();
		postRequest(url, params, handler);
	}

	/**
	 * 获取数据
	 * 
	 * @param url
	 * @param params
	 * @param handler
	 */
	private static void postRequest(String url, Map<String, String> params,
			AsyncHttpResponseHandler handler) {
		// Either null stops the request. The log shows which one; for example, a null map with a
		// handler prints error map:false  handler:true.
		if (handler == null || params == null) {
			Log.e("getNetData", "error map:" + (params != null) + "  handler:"
					+ (handler != null));
			return;
		}
		// The only place this overload calls the network client; nothing comes back to the caller
		// except through the handler.
		VolleyRestClient.post(url, params, handler);
	}

	/**
	 * 获取数据
	 * 
	 * @param url
	 * @param params
	 * @param file
	 * @param handler
	 */
	private static void postRequestWithFile(String url,
			Map<String, String> params, File file,
			AsyncHttpResponseHandler handler) {
		// Same check as postRequest; the file itself is not checked here.
		if (handler == null || params == null) {
			Log.e("getNetData", "error map:" + (params != null) + "  handler:"
					+ (handler != null));
			return;
		}
		// Uses the four-argument VolleyRestClient.post, which also carries the file.
		VolleyRestClient.post(url, params, file, handler);
	}

}
