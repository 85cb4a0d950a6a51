/*
 * Turns server replies into the app's model objects: hotel comments, hotel details and lists,
 * nearby hotels, orders, cities, groups, coupons, activity data and version info. Each public
 * static method stands alone and takes one reply, as a String, a byte array or an already parsed
 * JSONObject. Most read fields with org.json opt* calls, so a missing field becomes "" or 0
 * instead of an error, while a few use Gson. The methods handle failure in different ways: some
 * return null, some return an empty or partly filled list, and some return a blank object, so
 * callers must check each one. The two hotel list parsers also read the user's last location from
 * SessionManager to work out each hotel's distance.
 */
package com.aldatra.hotel.json;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.models.Group;
import com.aldatra.hotel.models.Hotel;
import com.aldatra.hotel.models.HotelActivityBean;
import com.aldatra.hotel.models.HotelComments;
import com.aldatra.hotel.models.HotelCommentsModels;
import com.aldatra.hotel.models.HotelDetail;
import com.aldatra.hotel.models.NearbyHotelInfo;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.models.OrderComments;
import com.aldatra.hotel.models.RequestListInfo;
import com.aldatra.hotel.models.Room;
import com.aldatra.hotel.models.Version;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CouponStatusComparator;

public class DataResolve {

	public static String TAG = DataResolve.class.getSimpleName();

	/**
	 * 解析酒店评论列表
	 * 
	 * @param data
	 */
	public static HotelCommentsModels resolveHotelComments(String data) {
		// Returns null for result "610" and for any JSONException. Otherwise it returns the
		// summary scores, plus a comment list when hitNumber is positive.
		HotelCommentsModels hotelCommentsModels = null;
		List<HotelComments> hotelCommentsLists = null;
		try {
			JSONObject jsonObject = new JSONObject(data);
			String result = jsonObject.optString("result");
			// A missing result reads as "", which is not "610", so a reply without a result field
			// is still parsed.
			if (!"610".equals(result)) {
				hotelCommentsModels = new HotelCommentsModels();

				int hitNumber = jsonObject.optInt("hitNumber");
				hotelCommentsModels.setHitNumber(hitNumber);
				// getJSONObject throws when "model" is absent, so such a reply ends in the catch
				// and returns null.
				JSONObject modelObject = jsonObject.getJSONObject("model");

				// The count is read as an int and turned into text, so a missing or non-numeric
				// comment_size becomes "0".
				hotelCommentsModels.setCommentSize(modelObject.optInt("comment_size") + "");
				hotelCommentsModels.setHotelInstallation(modelObject.optString("hotel_installation"));
				hotelCommentsModels.setHotelHygiene(modelObject.optString("hotel_hygiene"));
				hotelCommentsModels.setHotelAverage(modelObject.optString("hotel_average"));
				hotelCommentsModels.setHotelService(modelObject.optString("hotel_service"));
				hotelCommentsModels.setHotelEnvitonment(modelObject.optString("hotel_environment"));

				// When hitNumber is zero or negative, commentDetail is never set, but the summary
				// scores above are still filled in.
				if (hitNumber > 0) {
					JSONArray commentDetail = modelObject.optJSONArray("comment_detail");

					hotelCommentsLists = new ArrayList<HotelComments>();
					// The list length follows the comment_detail array, not hitNumber. For
					// example, hitNumber 5 with three array items gives three comments.
					for (int i = 0; i < commentDetail.length(); i++) {
						JSONObject jsonObject2 = (JSONObject) commentDetail.get(i);
						HotelComments hotelComments = new HotelComments();

						hotelComments.setContent(jsonObject2.optString("content"));

						hotelComments.setCreateTime(jsonObject2.optString("createTime"));
						hotelComments.setHotelEnvironment(jsonObject2.optString("hotelEnvironment"));
						hotelComments.setHotelHygiene(jsonObject2.optString("hotelHygiene"));
						hotelComments.setHotelId(jsonObject2.optString("hotelId"));
						hotelComments.setHotelInstallation(jsonObject2.optString("hotelInstallation"));
						hotelComments.setHotelReply(jsonObject2.optString("hotelReply"));
						hotelComments.setHotelReplyTime(jsonObject2.optString("hotelReplyTime"));

						hotelComments.setNickName(jsonObject2.optString("nickName"));
						hotelComments.setOrderId(jsonObject2.optString("orderId"));
						hotelComments.setSourceFrom(jsonObject2.optString("sourceFrom"));
						hotelComments.setUserId(jsonObject2.optString("userId"));

						hotelComments.setHotelService(jsonObject2.optString("hotelService")); // 服务
						hotelComments.setAvgScore(jsonObject2.optString("avgScore"));// 评论总均分
						hotelCommentsLists.add(hotelComments);
					}
					hotelCommentsModels.setCommentDetail(hotelCommentsLists);
				}
			} else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed payload, or one without a model object, also gives null, so callers
			// cannot tell it apart from result "610".
			hotelCommentsModels = null;
		}
		return hotelCommentsModels;
	}

	/**
	 * 订单中的酒店评论
	 * 
	 * @param data
	 * @return
	 */
	public static OrderComments resolveOrderComments(String data) {
		// The object is created before parsing, so this method never returns null. Only the
		// constructor below can throw, so either every field is set or, for unparsable text, none
		// is.
		OrderComments orderComment = new OrderComments();
		try {
			// Writes the raw reply and two of its fields at error level under the tag "test".
			Log.e("test", "jsonObject:" + data);
			JSONObject jsonObject2 = new JSONObject(data);
			Log.e("test", "jsonObject:" + jsonObject2.optString("hotelService") + "  "
					+ jsonObject2.optString("avgScore"));
			orderComment.setContent(jsonObject2.optString("content"));

			orderComment.setCreateTime(jsonObject2.optString("createTime"));
			orderComment.setHotelEnvironment(jsonObject2.optString("hotelEnvironment"));
			orderComment.setHotelHygiene(jsonObject2.optString("hotelHygiene"));
			orderComment.setHotelId(jsonObject2.optString("hotelId"));
			orderComment.setHotelInstallation(jsonObject2.optString("hotelInstallation"));
			orderComment.setHotelService(jsonObject2.optString("hotelService"));// 服务

			orderComment.setHotelReply(jsonObject2.optString("hotelReply"));
			orderComment.setHotelReplyTime(jsonObject2.optString("hotelReplyTime"));

			orderComment.setNickName(jsonObject2.optString("nickName"));
			orderComment.setOrderId(jsonObject2.optString("orderId"));
			orderComment.setAvgScore(jsonObject2.optString("avgScore"));// 评论总均分
			orderComment.setUserId(jsonObject2.optString("userId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderComment;
	}

	/**
	 * 返回酒店品牌列表
	 * 
	 * @param data
	 * @return
	 */
	public static List<String> resolveHotelBrandList(String data) {
		List<String> list = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(data);
			// getJSONArray throws when "hotelbrand" is missing, which sends control to the catch.
			JSONArray hotelBrand = jsonObject.getJSONArray("hotelbrand");
			list = new ArrayList<String>();
			for (int i = 0; i < hotelBrand.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) hotelBrand.get(i);
				// An item without brandName adds "", so the list stays as long as the array.
				list.add(jsonObject2.optString("brandName"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// null means the payload could not be parsed or had no brand array, while an empty
			// list means the brand array had no items.
			list = null;
		}

		return list;
	}

	/**
	 * 返回酒店详情
	 * 
	 * @param data
	 * @return
	 */
	public static List<HotelDetail> resolveHotelDetail(String data) {
		HotelDetail hotelDetail = null;
		List<HotelDetail> list = new ArrayList<HotelDetail>();
		try {
			// The reply must be a top-level JSON array. Any JSONException throws away the hotels
			// already parsed and returns null, whereas resolveRequestList keeps them.
			JSONArray jsonarr = new JSONArray(data);
			for (int j = 0; j < jsonarr.length(); j++) {
				JSONObject jsonObject = (JSONObject) jsonarr.get(j);
				hotelDetail = new HotelDetail();
				hotelDetail.setDealScore(jsonObject.optString("dealScore"));
				// optDouble gives NaN, not 0, when "score" is missing or not numeric.
				hotelDetail.setScore(jsonObject.optDouble("score"));
				hotelDetail.setStar(jsonObject.optString("star"));
				hotelDetail.setPic(jsonObject.optString("img"));
			
				List<String> arrpic = new ArrayList<String>();
				// Photo URLs are read from image[i].photo.path, while the single "img" value goes
				// to setPic. A hotel without the image array, or an entry without a photo, adds none.
				JSONArray opic = jsonObject.optJSONArray("image");
				for (int i = 0; opic != null && i < opic.length(); i++) {
					JSONObject jsonpic = (JSONObject) opic.get(i);
					JSONObject op = jsonpic.optJSONObject("photo");
					if (op != null) {
						arrpic.add(op.optString("path"));
					}
				}
				hotelDetail.photos = arrpic;
				hotelDetail.setId(jsonObject.optString("id"));
				hotelDetail.setOpen(jsonObject.optInt("open"));
				hotelDetail.setPhoneNumber(jsonObject.optString("phoneNumber"));
				hotelDetail.setAddress(jsonObject.optString("address"));
				hotelDetail.setCommentScore(jsonObject.optString("commentScore"));
				hotelDetail.setName(jsonObject.optString("name"));
				hotelDetail.setLatlng(jsonObject.optString("latlng"));
				hotelDetail.setRebuild(jsonObject.optInt("rebuild"));
				hotelDetail.setShortName(jsonObject.optString("shortName"));
				hotelDetail.setCommentNumber(jsonObject.optString("commentNumber"));
				hotelDetail.setService(jsonObject.optString("service"));
				list.add(hotelDetail);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * 附近酒店查询
	 * 
	 * @param data
	 * @return
	 */
	public static List<NearbyHotelInfo> resolveNearbyHotel(String data) {
		List<NearbyHotelInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(data);

			// Reads "response" as text and parses it again, so the docs container can come as a
			// nested object or as a string that holds one.
			String response = jsonObject.getString("response");
			JSONObject responseObject = new JSONObject(response);
			int numFound = responseObject.getInt("numFound");
			// A numFound of zero or less falls through to return null, the same value as a parse
			// failure. Callers therefore cannot tell "no hotels nearby" from a broken reply.
			if (numFound > 0) {
				JSONArray docsArray = responseObject.getJSONArray("docs");
				list = new ArrayList<NearbyHotelInfo>();
				for (int i = 0; i < docsArray.length(); i++) {
					NearbyHotelInfo nearbyHotel = null;
					JSONObject hotelObject = (JSONObject) docsArray.get(i);
					nearbyHotel = new NearbyHotelInfo();
					// These getString calls throw when a field is missing, so one incomplete doc
					// makes the whole result null.
					nearbyHotel.setId(hotelObject.getString("id"));
					nearbyHotel.setLatlng(hotelObject.getString("latlng"));
					nearbyHotel.setShortName(hotelObject.getString("shortName"));
					list.add(nearbyHotel);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 请求列表数据
	 * 
	 * @param data
	 * @return
	 */
	public static List<RequestListInfo> resolveRequestList(String data) {
		RequestListInfo hotelDetail = null;
		List<RequestListInfo> list = new ArrayList<RequestListInfo>();
		// Writes the full raw reply to DFBLog before parsing.
		DFBLog.i("DFB365_Order", data);
		try {
			JSONArray jsonarr = new JSONArray(data);

			for (int j = 0; j < jsonarr.length(); j++) {

				JSONObject jsonObject = (JSONObject) jsonarr.get(j);
				hotelDetail = new RequestListInfo();
				hotelDetail.setHotelId(jsonObject.optString("hotelId"));
				hotelDetail.setHotelName(jsonObject.optString("hotelName"));
				hotelDetail.setIsOnlinePay(jsonObject.optInt("isOnlinePay"));
				hotelDetail.setLiveTime(jsonObject.optString("liveTime"));
				// ".jpg" is always appended to the logo value. For example, "h12" becomes
				// "h12.jpg", and a missing logo gives just ".jpg".
				hotelDetail.setHotelPhotoUrl((jsonObject.optString("logo") + ".jpg"));
				hotelDetail.setOrderId(jsonObject.optInt("orderId"));
				hotelDetail.setPayStatus(jsonObject.optInt("payStatus"));
				hotelDetail.setRoomType(jsonObject.optString("roomName"));
				hotelDetail.setStatus(jsonObject.optString("status"));
				hotelDetail.setVerifyCode(jsonObject.optInt("verifyCode"));
				list.add(hotelDetail);
			}
		} catch (JSONException e1) {
			// The list is returned anyway, holding the orders parsed before the failing entry.
			// Unparsable text gives an empty list.
			e1.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns null for empty input, unparsable text or a result other than 1. Otherwise it returns
	 * a map from city name to City, sorted by name because it is a TreeMap.
	 */
	public static Map<String, City> resolveCityList(String cityJson) {
		Map<String, City> citysMap = null;
		if (StringUtils.isNotEmpty(cityJson)) {
			citysMap = null;
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(cityJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A failed parse leaves jsonObject null, so the catch above and the result check share
			// this single exit.
			if (jsonObject != null && jsonObject.optInt("result") == 1) {
				citysMap = new TreeMap<String, City>();
				JSONArray jsonArray = jsonObject.optJSONArray("cities");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					int id = object.optInt("id");
					String name = object.optString("name");
					String spell = object.optString("spell");
					String latlng = object.optString("location");
					// The index letter is the first letter of spell in upper case. For example,
					// "shanghai" gives "S", and an empty spell gives "".
					String key = spell.length() > 0 ? spell.substring(0, 1).toUpperCase() : "";
					String adrress = object.optString("address");
					City city = new City(id, name, latlng, spell, key, adrress);
					city.hasHotel = object.optInt("hasHotel");
					// A city without its own sortLetter falls back to the index letter worked out
					// above.
					city.sortLetter = object.optString("sortLetter", key);
					city.nearestCityName = object.optString("nearestCityName");
					city.recommendCity = object.optInt("recommendCity");
					city.recommendCityName = object.optString("recommendCityName");
					// The key is the city name, so a second city with the same name replaces the
					// first.
					citysMap.put(name, city);
				}
			}
		}
		return citysMap;
	}

	/**
	 * Returns null for empty input, unparsable text, a result other than 1 or a missing "groups"
	 * array. An empty array gives an empty list.
	 */
	public static List<Group> resolveGroupList(String groupJson) {
		List<Group> groupList = null;
		if (StringUtils.isNotEmpty(groupJson)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(groupJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonObject != null && jsonObject.optInt("result") == 1) {
				JSONArray jsonArray = jsonObject.optJSONArray("groups");
				if (jsonArray != null) {
					groupList = new ArrayList<Group>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						String id = object.optString("id");
						String name = object.optString("name");
						Group group = new Group(id, name);
						groupList.add(group);
					}
				}
			}
		}

		return groupList;
	}

	/**
	 * 返回礼券列表
	 * 
	 * @param data
	 * @return
	 */
	public static List<Coupon> resolveCouponList(String data) {
		Coupon coupons = null;
		List<Coupon> list = new ArrayList<Coupon>();
		try {
			// Input must be a top-level array. On a JSONException the coupons parsed so far are
			// kept.
			JSONArray jsonarr = new JSONArray(data);
			if (jsonarr != null) {
				for (int j = 0; j < jsonarr.length(); j++) {
					JSONObject jsonObject = (JSONObject) jsonarr.get(j);
					coupons = new Coupon();
					String startTime = jsonObject.optString("startTime");

					// Times longer than ten characters keep only their first ten. For example, a
					// 19-character value is cut to characters 0 to 9, and shorter or empty values
					// are stored unchanged.
					if (StringUtils.isNotEmpty(startTime) && startTime.length() > 10) {
						startTime = startTime.substring(0, 10);
						coupons.setStartTime(startTime);
					} else {
						coupons.setStartTime(startTime);
					}

					coupons.setStatus(jsonObject.optInt("status"));
					coupons.setDescription(jsonObject.optString("description"));
					coupons.setPayNum(jsonObject.optInt("payNum"));
					coupons.setPreuseTime(jsonObject.optString("preuseTime"));
					coupons.setLinkUserActivityId(jsonObject.optInt("linkUserActivityId"));

					String endTime = jsonObject.optString("endTime");
					if (StringUtils.isNotEmpty(endTime) && endTime.length() > 10) {
						endTime = endTime.substring(0, 10);
						coupons.setEndTime(endTime);
					} else {
						coupons.setEndTime(endTime);
					}

					coupons.setOrderId(jsonObject.optInt("orderId"));
					list.add(coupons);
				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The sort runs after the catch, so a partly parsed list is sorted too. The order comes
		// from CouponStatusComparator.
		Collections.sort(list, new CouponStatusComparator());
		return list;
	}

	/**
	 * 获得未使用的可用的礼券
	 * 
	 * @param data
	 * @return
	 */
	public static List<Coupon> resolveUnusedCouponList(String data) {
		Coupon coupons = null;
		List<Coupon> list = new ArrayList<Coupon>();
		try {
			JSONArray jsonarr = new JSONArray(data);
			if (jsonarr != null) {
				for (int j = 0; j < jsonarr.length(); j++) {
					JSONObject jsonObject = (JSONObject) jsonarr.get(j);
					int status = jsonObject.optInt("status");
					// Keeps only coupons whose status is 1. A missing status reads as 0 and is
					// dropped.
					if (1 == status) {
						coupons = new Coupon();
						coupons.setStatus(jsonObject.optInt("status"));
						// Unlike resolveCouponList, the start and end times here are not cut to
						// ten characters, and the list is not sorted: it follows the array order.
						coupons.setStartTime(jsonObject.optString("startTime"));
						coupons.setDescription(jsonObject.optString("description"));
						coupons.setPayNum(jsonObject.optInt("payNum"));
						coupons.setPreuseTime(jsonObject.optString("preuseTime"));
						coupons.setLinkUserActivityId(jsonObject.optInt("linkUserActivityId"));
						coupons.setEndTime(jsonObject.optString("endTime"));
						coupons.setOrderId(jsonObject.optInt("orderId"));
						list.add(coupons);
					}
				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return list;
	}

	/**
	 * 返回酒店ID酒店的位置
	 * 
	 * @param data
	 * @return
	 */
	public static List<Hotel> resolveHotel(String data) {
		Hotel hotel = null;
		// Returns an empty list when the reply has no response.docs, and a partial list when an
		// entry fails.
		List<Hotel> list = new ArrayList<Hotel>();
		try {
			JSONObject jsonObject = new JSONObject(data);

			if (jsonObject != null) {
				JSONObject optJSONObject = jsonObject.optJSONObject("response");
				if (optJSONObject != null) {
					JSONArray docs = optJSONObject.optJSONArray("docs");
					if (docs != null) {
						int length = docs.length();
						for (int i = 0; i < length; i++) {
							JSONObject jsonobj = docs.getJSONObject(i);
							if (jsonobj != null) {
								String latlng = jsonobj.getString("latlng");
								// latlng is expected as "lat,lng", with latitude first. A value
								// without a comma, or with non-numeric parts, throws here and the
								// catch returns the hotels collected before this entry.
								String[] latlngSplit = latlng.split(",");
								String lat = latlngSplit[0];
								String lng = latlngSplit[1];
								double la = Double.parseDouble(lat);
								double lo = Double.parseDouble(lng);
								// A missing id becomes 0. A missing shortName, like a missing
								// latlng, throws and stops the loop.
								int id = jsonobj.optInt("id");
								String shortName = jsonobj.getString("shortName");
								LatLng geoPoint = new LatLng(la, lo);
								hotel = new Hotel();
								hotel.setHotelId(id);
								hotel.setShortName(shortName);
								hotel.setGeoPoint(geoPoint);
								list.add(hotel);
							}
						}
					}
				}
			}

		} catch (JSONException | RuntimeException e) {
			// RuntimeException is caught as well, so NumberFormatException and
			// ArrayIndexOutOfBoundsException from a bad latlng end parsing quietly. The hotels
			// added before that entry are returned.
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * generateHotelList
	 * 
	 * @param hotelJson
	 * @return
	 */
	public static List<NewHotel> resolveHotelList(String hotelJson) {
		// Empty or null input returns an empty list. Unparsable text also ends with an empty or
		// partial list, never null.
		List<NewHotel> hotelList = new ArrayList<NewHotel>();
		try {
			if (StringUtils.isNotEmpty(hotelJson)) {
				JSONArray jsonArray = new JSONArray(hotelJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject;
					jsonObject = jsonArray.optJSONObject(i);
					// Items that are not JSON objects are skipped without adding anything.
					if (jsonObject != null) {
						NewHotel hotel = new NewHotel();
						String emptyRooms = jsonObject.optString("emptyRooms");
						int id = jsonObject.optInt("id");
						int starNum = jsonObject.optInt("starNum");
						int price = jsonObject.optInt("price");
						// The server's "location" field is stored as latlng, and "isOn" is stored
						// as isOnline below.
						String latlng = jsonObject.optString("location");
						String name = jsonObject.optString("name");
						String star = jsonObject.optString("star");
						int lastHour = jsonObject.optInt("lastHour");
						String img = jsonObject.optString("img");
						String shortName = jsonObject.optString("shortName");
						String welcomeImage = jsonObject.optString("welcomeImage");
						String isOnline = jsonObject.optString("isOn");
						// Distance is worked out by MapUtils, from this hotel's location to the
						// user's last location held by SessionManager, so it changes whenever that
						// stored location changes.
						double distance = MapUtils.getDistance(MapUtils.covertToGeoPoint(latlng),
								MapUtils.covertToGeoPoint(SessionManager.getUserLastLatlng()));
						String score = jsonObject.optString("score");
						int maxPrice = jsonObject.optInt("maxPrice");
						hotel.emptyrooms = emptyRooms;
						hotel.id = id;
						hotel.starNum = starNum;
						hotel.price = price;
						hotel.latlng = latlng;
						hotel.name = name;
						hotel.star = star;
						hotel.imgUrl = img;
						hotel.score = score;
						hotel.distance = distance;
						hotel.maxPrice = maxPrice;
						hotel.welcomeImage = welcomeImage;
						hotel.lastHour = lastHour;
						hotel.shortName = shortName;
						hotel.isOnline = isOnline;
						hotelList.add(hotel);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotelList;
	}

	/**
	 * Any JSONException is swallowed without logging, and the blank RequestListInfo is returned,
	 * so the result is never null.
	 */
	public static RequestListInfo resolveOrderDetail(String data) {
		RequestListInfo info = new RequestListInfo();
		try {
			JSONObject o = new JSONObject(data);
			// The room type shown for an order comes from "bedName", not "roomName" as in
			// resolveRequestList.
			info.setRoomType(o.optString("bedName"));
			info.setCreateTime(o.optString("createTime"));
			info.setHotelAddress(o.optString("hotelAddress"));
			info.setHotelPhone(o.optString("hotelPhoneNumber"));
			info.setHotelSubTel(o.optString("hotelSubTel"));
			info.setKeepToTime(o.optString("keepToTime"));
			info.setLastHour(o.optInt("lastHour"));
			info.setHotelLatlng(o.optString("latlng"));
			info.setLiveTime(o.optString("liveTime"));
			info.setOrderId(o.optInt("orderId"));
			info.setPayStatus(o.optInt("payStatus"));
			info.setPrice(o.optInt("price"));
			info.setStatus(o.optString("status"));
			info.setHotelName(o.optString("hotelName"));
			info.setUserPhone(o.optString("userPhoneNumber"));
			info.setUsername(o.optString("username"));
			info.setVerifyCode(o.optInt("verifyCode"));
		} catch (JSONException e) {
		}
		return info;
	}

	/**
	 * 首页酒店列表，第一项为空的占位对象
	 * 
	 * @param hotelJson
	 * @return
	 */
	public static List<NewHotel> resolveIndexHotelList(String hotelJson) {
		List<NewHotel> hotelList = new ArrayList<NewHotel>();
		// A blank NewHotel always takes index 0, so real hotels start at index 1 and the list is
		// never empty. Even bad input gives a list of size one.
		hotelList.add(new NewHotel());
		try {
			if (StringUtils.isNotEmpty(hotelJson)) {
				JSONArray jsonArray = new JSONArray(hotelJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject;
					jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						NewHotel hotel = new NewHotel();
						String emptyRooms = jsonObject.optString("emptyRooms");
						int id = jsonObject.optInt("id");
						int starNum = jsonObject.optInt("starNum");
						int price = jsonObject.optInt("price");
						String latlng = jsonObject.optString("location");
						String name = jsonObject.optString("name");
						String star = jsonObject.optString("star");
						int lastHour = jsonObject.optInt("lastHour");
						String img = jsonObject.optString("img");
						String shortName = jsonObject.optString("shortName");
						String welcomeImage = jsonObject.optString("welcomeImage");
						String isOnline = jsonObject.optString("isOn");
						// Field mapping and distance work exactly as in resolveHotelList, so a
						// change to one should be made to both.
						double distance = MapUtils.getDistance(MapUtils.covertToGeoPoint(latlng),
								MapUtils.covertToGeoPoint(SessionManager.getUserLastLatlng()));
						String score = jsonObject.optString("score");
						int maxPrice = jsonObject.optInt("maxPrice");
						hotel.emptyrooms = emptyRooms;
						hotel.id = id;
						hotel.starNum = starNum;
						hotel.price = price;
						hotel.latlng = latlng;
						hotel.name = name;
						hotel.star = star;
						hotel.imgUrl = img;
						hotel.score = score;
						hotel.distance = distance;
						hotel.maxPrice = maxPrice;
						hotel.welcomeImage = welcomeImage;
						hotel.lastHour = lastHour;
						hotel.shortName = shortName;
						hotel.isOnline = isOnline;
						hotelList.add(hotel);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotelList;
	}

	/**
	 * 获取酒店详情页面的数据
	 * 
	 * @return
	 */
	public static NewHotel resolveNewHotelDetail(NewHotel newHotelInfo, JSONObject newHotelObject) {
		// Fills in and returns the caller's own object, so both arguments must be non-null. Fields
		// the reply lacks are overwritten with "" or 0.
		newHotelInfo.id = newHotelObject.optInt("id");
		newHotelInfo.name = newHotelObject.optString("name");
		newHotelInfo.address = newHotelObject.optString("address");
		newHotelInfo.latlng = newHotelObject.optString("latlng");
		newHotelInfo.star = newHotelObject.optString("star");
		newHotelInfo.imgUrl = newHotelObject.optString("img");
		newHotelInfo.commentNum = newHotelObject.optInt("commentNum");
		newHotelInfo.isOnlinePay = newHotelObject.optInt("isOnlinePay");
		newHotelInfo.hotelComment = newHotelObject.optString("hotelComment");
		newHotelInfo.introduce = newHotelObject.optString("hotelIntroduce");
		newHotelInfo.goodCommentRate = newHotelObject.optString("goodCommentRate");
		newHotelInfo.keepTime = newHotelObject.optString("keepTime");
		newHotelInfo.phoneNumber = newHotelObject.optString("phoneNumber");
		newHotelInfo.subTel = newHotelObject.optString("subTel");
		newHotelInfo.service = newHotelObject.optString("service");

		JSONArray photoArray = newHotelObject.optJSONArray("photos");// 图片地址数组
		// After this block photos is never null: a missing "photos" array gives an empty array. A
		// null entry reads as "" through optString.
		if (photoArray != null) {
			String[] arrPhoto = new String[photoArray.length()];
			for (int i = 0; i < photoArray.length(); i++) {
				String urlPath = photoArray.optString(i);
				arrPhoto[i] = urlPath;
			}
			newHotelInfo.photos = arrPhoto;
		} else {
			newHotelInfo.photos = new String[0];
		}

		JSONArray rooms = newHotelObject.optJSONArray("rooms");// 房间数组
		// When "rooms" is missing, roomList keeps whatever value the passed-in object already
		// held.
		if (rooms != null) {
			List<Room> roomList = new ArrayList<Room>(rooms.length());
			for (int i = 0; i < rooms.length(); i++) {
				JSONObject roomObject = rooms.optJSONObject(i);
				// Non-object room items are skipped, so roomList may be shorter than the rooms
				// array.
				if (roomObject != null) {
					Room room = new Room();
					room.enoughRoom = roomObject.optString("enoughRoom");
					room.roomHour = roomObject.optString("roomHour");
					room.breakfast = roomObject.optString("breakfast");
					room.windows = roomObject.optString("windows");
					room.lastHour = roomObject.optInt("lastHour");
					room.bedArea = roomObject.optString("bedArea");
					room.id = roomObject.optString("id");
					room.linkActivityHotelId = roomObject.optInt("linkActivityHotelId");
					room.wifi = roomObject.optString("wifi");
					room.price = roomObject.optInt("price");
					room.maxPrice = roomObject.optInt("maxPrice");
					room.floor = roomObject.optString("floor");
					room.roomSize = roomObject.optString("roomSize");
					room.description = roomObject.optString("description");
					room.name = roomObject.optString("name");
					room.broadLine = roomObject.optString("broadline");
					room.bedType = roomObject.optString("bedType");
					room.addBed = roomObject.optString("addBed");
					room.sourceFrom = roomObject.optInt("sourceFrom");
					room.roomNumberLeft = roomObject.optInt("roomNumberLeft");

					JSONArray roomPics = roomObject.optJSONArray("pics"); // 房间图片数组
					// A room without a "pics" array keeps the picList default from Room.
					if (roomPics != null) {
						List<String> picList = new ArrayList<String>(roomPics.length());
						for (int j = 0; j < roomPics.length(); j++) {
							String pic = roomPics.optString(j);
							picList.add(pic);
						}
						room.picList = picList;
					}
					roomList.add(room);
				}
			}
			newHotelInfo.roomList = roomList;
		}
		return newHotelInfo;
	}

	/**
	 * 
	 * @param topicJson
	 *            专题数据的jsonString
	 */
	public static List<NewHotel> resolveTopicList(String topicJson) {
		// Each item becomes a NewHotel with isTopic set, so it can share a list with hotels. Its
		// banner is stored in welcomeImage from "androidPhotoPath".
		List<NewHotel> topicList = new ArrayList<NewHotel>();
		try {
			JSONArray
			 container = new JSONArray(topicJson);
			if (container != null) {
				for (int i = 0; i < container.length(); i++) {
					JSONObject ob = container.optJSONObject(i);
					NewHotel hotel = new NewHotel();
					hotel.id = ob.optInt("id");
					hotel.isTopic = true;
					hotel.name = ob.optString("name");
					hotel.welcomeImage = ob.optString("androidPhotoPath");
					topicList.add(hotel);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicList;
	}

	public static City resolveCityArea(String json) {
		City data = null;
		// 如果确定接受的数据是是一个json对象
		if (StringUtils.isNotEmpty(json)) {
			Gson gson = new Gson();
			// Unlike the org.json parsers, nothing here catches Gson's exceptions. Malformed text,
			// a top level that is not an object, or a non-numeric result is thrown to the caller.
			JsonObject jsonObject = new JsonParser().parse(json.trim()).getAsJsonObject();
			JsonElement jsonElement = jsonObject.get("result");
			// Only a result of 1 gives a City, mapped from the nested "city" member. Any other
			// result returns null.
			if (jsonElement != null && jsonElement.getAsInt() == 1) {
				// 将jsonString转换为java对象，需要描述每个属性，复采取
				data = gson.fromJson(jsonObject.get("city"), City.class);
			}
		}
		return data;
	}

	/**
	 * Maps the whole reply object, including its result field, onto HotelActivityBean when result
	 * is 1. Otherwise it returns null, and it has the same uncaught Gson exceptions as
	 * resolveCityArea.
	 */
	public static HotelActivityBean resolveActivityWelcome(String json) {
		HotelActivityBean data = null;
		// 如果确定接受的数据是是一个json对象
		if (StringUtils.isNotEmpty(json)) {
			Gson gson = new Gson();
			JsonObject jsonObject = new JsonParser().parse(json.trim()).getAsJsonObject();
			JsonElement jsonElement = jsonObject.get("result");

			if (jsonElement != null && jsonElement.getAsInt() == 1) {
				// 将jsonString转换为java对象，需要描述每个属性，复采取
				data = gson.fromJson(jsonObject, HotelActivityBean.class);
			}
		}
		return data;
	}

	/**
	 * Same steps as resolveActivityWelcome: the whole reply is mapped when result is 1.
	 */
	public static HotelActivityBean resolveActivityHotelList(String json) {
		HotelActivityBean data = null;
		// 如果确定接受的数据是是一个json对象
		if (StringUtils.isNotEmpty(json)) {
			Gson gson = new Gson();
			JsonObject jsonObject = new JsonParser().parse(json.trim()).getAsJsonObject();
			JsonElement jsonElement = jsonObject.get("result");

			if (jsonElement != null && jsonElement.getAsInt() == 1) {
				// 将jsonString转换为java对象，需要描述每个属性，复采取
				data = gson.fromJson(jsonObject, HotelActivityBean.class);
			}
		}
		return data;
	}

	/**
	 * The result of a reply of the form {"result":1,...}: 1 is success; 0 when the reply is not
	 * such an object.
	 */
	public static int getResult(String response) {
		try {
			// A reply without a result field, or with a non-numeric one, also gives 0, the same as
			// a parse failure.
			return new JSONObject(response).optInt("result");
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * The status of a reply of the form {"status":0,"data":[...]}: 0 is success; -1 when the reply
	 * is not such an object.
	 */
	public static int getStatus(byte[] response) {
		JSONObject json = parseObject(response);
		// For example, {"status":0} gives 0, {} gives -1, and null or non-JSON bytes also give -1.
		return json == null ? -1 : json.optInt("status", -1);
	}

	/**
	 * The data array of a reply whose status is okStatus, else null.
	 */
	public static JSONArray getDataArray(byte[] response, int okStatus) {
		JSONObject json = parseObject(response);
		// For example, with okStatus 0, {"status":0,"data":[5]} gives [5], while
		// {"status":2,"data":[5]} gives null. A missing or non-array data field also gives null.
		if (json == null || json.optInt("status", -1) != okStatus) {
			return null;
		}
		return json.optJSONArray("data");
	}

	/**
	 * A top-level string of a reply, or null.
	 */
	public static String getString(byte[] response, String key) {
		JSONObject json = parseObject(response);
		// Passing null as the fallback makes a missing key come back as null rather than "".
		return json == null ? null : json.optString(key, null);
	}

	/**
	 * Returns null for null input. Missing fields become "" or, for isforceupdate, false.
	 */
	public static Version parseVersion(JSONObject json) {
		if (json == null) {
			return null;
		}
		Version version = new Version();
		version.version = json.optString("version");
		version.description = json.optString("description");
		version.isforceupdate = json.optBoolean("isforceupdate");
		version.url = json.optString("url");
		return version;
	}

	private static JSONObject parseObject(byte[] response) {
		if (response == null) {
			return null;
		}
		try {
			// Bytes are decoded as UTF-8. Any exception, including text that is not a JSON object,
			// gives null, so callers see null bytes and bad replies the same way.
			return new JSONObject(new String(response, "UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
