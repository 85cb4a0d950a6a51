/*
 * Sends server requests whose replies arrive as strings through Volley Listener and ErrorListener
 * callbacks, and loads network images into NetworkImageView. Each endpoint method builds a
 * parameter map, often adding a key only when its value is non-null or non-empty, then calls a
 * post overload. The shorter overloads supply a null retry policy (and, in the three-argument
 * form, null params) before the five-argument post checks the URL and forwards to
 * VolleyRestClient.post. hotelDetail and hotelfilter pass RETRYPOLICY_3SEC_TWICE,
 * getWelcomeVersion passes the caller's policy, and the other endpoint methods pass null.
 */
package com.aldatra.hotel.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.models.FilterCondition;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import unnamed.LruBitmapCache;

public class VolleyAquire {

  	/**
  	 * Request and reply key names. Several share both name and value with DataAcquire's constants,
  	 * such as ACCESS_TOKEN and INDEX_PAGE.
  	 */
  	public static final String STATUS = "status";
	public static final String RESULT = "result";
	public static final String ACCESS_TOKEN = "access_token";
	public static final String ADDRESS = "address";
	public static final String PRICE = "price";
	public static final String STAR = "star";
	public static final String IMG = "img";
	public static final String DISTANCE = "distance";
	public static final String HOTELS = "hotels";
	public static final String ID  = "id";
	public static final String NAME = "name";
	public static final String TOPIC_ID = "topic_id";
	public static final String ORDER_ID = "order_id";
	public static final String INDEX_PAGE ="index_page";
	public static final String VERSION = "version";
	public static final String WELCOME_INFO = "activity_welcome_info";
  	public static final String STATIONS = "stations";
	public static final String AIRPORTS = "airports";
	public static final String LINES = "lines";
	public static final String GROUPS = "groups";
	public static final String EMPTYROOMS = "emptyRooms";
	public static final String HOTEL_ACTIVITY = "hotel_activity";
	public static final String VALUE = "value";
	public static final String PREPHOTOURL = "prePhotoUrl";
	public static final String STARTTIMELEFT = "startTimeLeft";
	public static final String ENDTIMELEFT = "endTimeLeft";
	public static final String LINKACTIVITYHOTELID = "linkActivityHotelId";
	public static final String WELCOMEPHOTOURL = "welcomePhotoUrl";
	public static final String ENDPHOTOURL = "endPhotoUrl";
	public static final String LOCATION = "location";
	public static final String LATLNG = "latlng";
	public static final String NAME_OR_ADDRESS = "name_or_address";
	public static final String ADV_PIC = "pic";
	public static final String GROUP_ID = "group_id";
	public static final String CITY_ID = "city_id";
	public static final String HOTEL_ID = "hotel_id";
	public static final String ACTIVITY_ID = "activity_id";
	public static final String STARTTIME = "startTime";
	public static final String ENDTIME = "endTime";
	/**
	 * Its value is chargeId, while orderNotify sends the literal key charge_id.
	 */
	public static final String CHARGE_ID  ="chargeId";
	public static final String PAY_wAY  = "pay_way";
	public static final String HOTEL_TYPE = "hotel_type";
	public static final String CANCEL = "cancel";
	public static final String SOURCE_FROM =  "source_from";
	public static final String INVALID =  "invalid";
	public static final String REMARK = "remark";
	public static final String PAY_STATUS = "pay_status";
	
	public static final String PAY_RESULT = "pay_result";
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";
	public static final String CHARGE = "charge";
	public static final String CITIES = "cities";
	public static final String CITY = "city";
	public static final String DISTRICTS = "districts";
	
	/**3秒重试2次*/
	public static final RetryPolicy RETRYPOLICY_3SEC_TWICE = new DefaultRetryPolicy(3000, 2, 1.0f);

	/**
	 * One cache held statically and shared by every ImageLoader that loadImageView creates.
	 */
	public static LruBitmapCache bitmapCache = new LruBitmapCache();
	
	/**
	 * post数据
	 * @param url
	 * @param params
	 * @param listener
	 * @param errorListener
	 */
	public static void post(String url,Map<String, String> params,RetryPolicy retryPolicy,Listener<String> listener,ErrorListener errorListener) {
		// Only null is tested, so an empty url is still forwarded. params and retryPolicy may be
		// null and are passed on unchanged.
		if(null == url) {
			Log.e("VolleyAquire", "url is empty!");
			return;
		}
		VolleyRestClient.post(url, params, retryPolicy, listener, errorListener);
	}
	
	public static void post(String url,Map<String, String> params,Listener<String> listener,ErrorListener errorListener) {
		// Supplies a null retry policy; VolleyRestClient.post decides what a null policy means.
		post(url, params, null, listener, errorListener);
	}
	
	public static void post(String url,Listener<String> listener,ErrorListener errorListener) {
		// Both params and the retry policy are null here, whereas DataAcquire sends an empty map
		// for calls without parameters.
		post(url, null, null, listener, errorListener);
	}
	
	/**
	 * The only endpoint method in this class that takes its retry policy from the caller.
	 */
	public static void getWelcomeVersion(Map<String, String> params,RetryPolicy retryPolicy, Listener<String> listener, ErrorListener errorListener) {
		String url = "v1/passport/welcome";
		post(url, params, retryPolicy, listener, errorListener);
	}
	
	/**
	 * 获取优惠券列表
	 * @param access_token
	 * @param listener
	 * @param errorListener
	 */
	public static void requestCouponList(String access_token,Listener<String> listener, ErrorListener errorListener) {
		String url = "v1/activities/codelist";
		Map<String, String> params = new HashMap<String, String>();
		// A null token leaves the map empty instead of holding a null value.
		if(null != access_token) {
			params.put(ACCESS_TOKEN, access_token);
		}
		post(url, params, listener, errorListener);
	}
	
	public static void getUserInfo(String access_token, Listener<String> listener, ErrorListener errorListener) {
		String url = "v1/user/getUserInfo";
		Map<String, String> params = new HashMap<String, String>();
		if(null != access_token) {
			params.put(ACCESS_TOKEN, access_token);
		}
		post(url, params, listener, errorListener);
		
	}
	
	public static void getServerTime(Listener<String> listener, ErrorListener errorListener) {
		String url = "v1/common/getServerTime";
		// Uses the three-argument post, so params arrive at VolleyRestClient as null.
		post(url, listener, errorListener);
	}
	/**
	 * 酒店详情
	 */
	public static void hotelDetail(String hotelId, Listener<String> listener, ErrorListener errorListener) {

		// hotelId is put even when null, and the request uses the fixed 3 s, two-retry policy.
		Map<String, String> params = new HashMap<String, String>();
		params.put(HOTEL_ID, hotelId);
		String url = "v2/hotel/hotelDetail";
		post(url, params, RETRYPOLICY_3SEC_TWICE, listener, errorListener);
	}
	
	public static void indexList(String latlng, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/hotel/welcomepage";
		Map<String, String> params = new HashMap<String, String>();
		if(null != latlng) {
			params.put(LATLNG, latlng);
		}
		post(url, params, listener, errorListener);
	}
	
	public static void hotelsearch(int indexPage, String latlng, String name, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/hotel/hotelsearch";
		Map<String, String> params = new HashMap<String, String>();
		if(null != latlng) {
			params.put(LATLNG, latlng);
		}
		// index_page is always sent. name_or_address is put even when name is null, while latlng
		// is left out when null.
		params.put(INDEX_PAGE, String.valueOf(indexPage));
		params.put(NAME_OR_ADDRESS, name);
		post(url, params, listener, errorListener);
		
	}
	
	
	public static void groupList(Listener<String> listener, ErrorListener errorListener) {
		String urul = "v2/common/grouplist";
		// Passes a new empty map rather than null, unlike getServerTime.
		post(urul, new HashMap<String, String>(), listener, errorListener);
	}
	
	public static void cityAreaList(int cityId, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/area/city";
		Map<String, String> params = new HashMap<String, String>();
		params.put(CITY_ID, String.valueOf(cityId));
		post(url, params, listener, errorListener);
	}
	
	public static void hotelfilter(int indexPage,FilterCondition filterCondition, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/hotel/hotelfilter";
		Map<String, String> params = new HashMap<String, String>();

		params.put(INDEX_PAGE, String.valueOf(indexPage));
		// filterCondition must be non-null, because its fields are read directly. Each field is
		// added only when isNotEmpty holds, so null and "" both leave the key out. For example, a
		// condition with only star "4" and latlng set sends index_page, star and latlng.
		if(StringUtils.isNotEmpty(filterCondition.group_id)) {
			params.put(GROUP_ID, filterCondition.group_id);
		}
		if(StringUtils.isNotEmpty(filterCondition.star)) {
			params.put(STAR, filterCondition.star);
		}
		if(StringUtils.isNotEmpty(filterCondition.latlng)) {
			params.put(LATLNG, filterCondition.latlng);
		}
		if(StringUtils.isNotEmpty(filterCondition.topic_id)) {
			params.put(TOPIC_ID, filterCondition.topic_id);
		}
		if(StringUtils.isNotEmpty(filterCondition.hotel_type)) {
			params.put(HOTEL_TYPE, filterCondition.hotel_type);
		}
		if(StringUtils.isNotEmpty(filterCondition.price)) {
			params.put(PRICE, filterCondition.price);
		}
		if(StringUtils.isNotEmpty(filterCondition.distance)) {
			params.put(DISTANCE, filterCondition.distance);
		}
		// Uses the shared 3 s, two-retry policy, like hotelDetail.
		post(url, params, RETRYPOLICY_3SEC_TWICE, listener, errorListener);

	}

	public static void getCityList(Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/area/citylist";
		post(url, new HashMap<String, String>(), listener, errorListener);
	}
	
	public static void hotelaActivityWelcome(int cityId, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/activity/hotelactivitywelcome";
		Map<String, String> params = new HashMap<String, String>();
		// cityId goes out as decimal text under city_id.
		params.put(CITY_ID, String.valueOf(cityId));
		post(url, params, listener, errorListener);
		
	}
	
	public static void hotelActivityList(int cityId, int activityId, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/activity/hotelactivitylist";
		Map<String, String> params = new HashMap<String, String>();
		params.put(CITY_ID, String.valueOf(cityId));
		// Both ids are sent as decimal text.
		params.put(ACTIVITY_ID, String.valueOf(activityId));
		post(url, params, listener, errorListener);
		
	}
	
	public static void makeOrder(Map<String, String> params, Listener<String> listener, ErrorListener errorListener) {
		// The caller supplies the full map for v2/order/makeorder, an endpoint different from both
		// DataAcquire makeOrder URLs.
		String url = "v2/order/makeorder";
		post(url, params, listener, errorListener);
	}
	
	public static void hotelActivityDetail(int hotelId, int cityId, int activityId, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/activity/hotelactivitydetail";
		Map<String, String> params = new HashMap<String, String>();
		params.put(HOTEL_ID, String.valueOf(hotelId));
		params.put(CITY_ID, String.valueOf(cityId));
		params.put(ACTIVITY_ID, String.valueOf(activityId));
		post(url, params, listener, errorListener);
	}

	public static void loadImageView(NetworkImageView networkImageView, String url) {
		// A new ImageLoader is built on each call, but every one uses UILApplication.requestQueue
		// and the shared bitmapCache, so a bitmap cached by one call can serve later calls.
		networkImageView.setImageUrl(url, new ImageLoader(UILApplication.requestQueue, bitmapCache));
	}

	public static void orderNotify(String chargeId, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/order/notify";
		Map<String, String> params = new HashMap<String, String>();
		// Uses the literal key charge_id, not the CHARGE_ID constant, whose value is chargeId.
		params.put("charge_id", chargeId);
		post(url, params, listener, errorListener);
	}
	

	public static void orderCharge(long orderId, int payType, Listener<String> listener, ErrorListener errorListener) {
		String url = "v2/order/charge";
		Map<String, String> params = new HashMap<String, String>();
		// The long orderId and int payType are sent as decimal text under order_id and pay_way.
		params.put(ORDER_ID, String.valueOf(orderId));
		params.put(PAY_wAY, String.valueOf(payType));
		post(url, params, listener, errorListener);
	}
	
}
