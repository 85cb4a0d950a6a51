/*
 * Rebuilds the request signature by hand and compares it with the one VolleyRestClient.initHashMap
 * adds, with app_key, base_info and time_token, to the caller's parameters. The base string is
 * POST, the encoded absolute URL and the encoded sorted pairs, joined with &.
 */
package com.aldatra.hotel.net;

import com.aldatra.hotel.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

/**
 * The signed parameters that every request of the app carries.
 */
public class VolleyRestClientTest extends AppTest {

	@Test
	public void signsTheSortedEncodedParametersWithHmacSha1() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name_or_address", "如家 酒店*~");
		params.put("index_page", "1");
		// A null value is left out of the signed pairs below.
		params.put("latlng", null);

		Map<String, String> signed = VolleyRestClient.initHashMap("v2/hotel/hotelsearch", params);

		assertEquals("zzzzzzzzzzzzzzzzz", signed.get("app_key"));
		assertTrue(signed.get("base_info").endsWith("-" + VolleyRestClient.firstOpen));
		long timeToken = Long.parseLong(signed.get("time_token"));
		// The time token is the local clock shifted by DataAcquire.timeGap, allowed a minute of
		// slack.
		assertTrue(Math.abs(timeToken - System.currentTimeMillis() - DataAcquire.timeGap) < 60000);

		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> entry : signed.entrySet()) {
			if (!entry.getKey().equals("sig") && entry.getValue() != null) {
				pairs.add(entry.getKey() + "=" + encode(entry.getValue()));
			}
		}
		// Sorting whole key=value strings orders the pairs by key first.
		Collections.sort(pairs);
		String base = "POST&" + encode(VolleyRestClient.getAbsoluteUrl("v2/hotel/hotelsearch")) + "&" + encode(String.join("&", pairs));
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec("YOUR_SIG_SECRET".getBytes("UTF-8"), "HmacSHA1"));
		// The Base64 of the HMAC-SHA1 digest loses every /, +, _ and - before the comparison.
		String expected = new String(Base64.encodeBase64(mac.doFinal(base.getBytes("UTF-8"))), "UTF-8").replaceAll("[/+_-]", "");
		assertEquals(expected, signed.get("sig"));

		Map<String, String> other = new HashMap<String, String>(params);
		other.put("index_page", "2");
		// Changing one parameter, the page, must change the signature.
		assertNotEquals(expected, VolleyRestClient.initHashMap("v2/hotel/hotelsearch", other).get("sig"));
	}

	private static String encode(String value) throws Exception {
		// URLEncoder writes a space as + and keeps *, but encodes ~ as %7E; after the three
		// replacements "如家 酒店*~" has %20 for the space, %2A for the star and a plain ~.
		return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}
}
