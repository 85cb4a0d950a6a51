package com.aldatra.hotel.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.DFBLog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ParamsStringRequest;

public class VolleyRestClient {
    private static final String TAG = VolleyRestClient.class.getSimpleName() ;
    public static String firstOpen = "false";
    public static RetryPolicy getRetryPolicy(){
    	
    	return retryPolicy;
    }
    private static final RetryPolicy retryPolicy = new DefaultRetryPolicy(8000,// 默认超时时间

			1,// 默认最大尝试次数
			DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	public static void post(String url, Map<String, String> params,RetryPolicy retryPolicy, Response.Listener listener, Response.ErrorListener errorListener) {
       
      //访问网络
        ParamsStringRequest pData = new ParamsStringRequest(Request.Method.POST,  getAbsoluteUrl(url), listener,errorListener,url,params,retryPolicy);
        UILApplication.requestQueue.add(pData);

    }
	public static void post(String url, Map<String, String> params, Response.Listener listener, Response.ErrorListener errorListener) {
		post(url, params, retryPolicy, listener, errorListener);
	}

	private static final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	/**
	 * The same signed form post, for the AsyncHttpResponseHandler endpoints of DataAcquire.
	 */
	public static void post(String url, Map<String, String> params, AsyncHttpResponseHandler handler) {
		asyncHttpClient.post(getAbsoluteUrl(url), new RequestParams(initHashMap(url, params)), new HeldHandler(handler));
	}

	/**
	 * A signed multipart post with the file as its voice_message part.
	 */
	public static void post(String url, Map<String, String> params, File file, AsyncHttpResponseHandler handler) {
		RequestParams requestParams = new RequestParams(initHashMap(url, params));
		try {
			requestParams.put(DataAcquire.VOICE_MESSAGE, file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		asyncHttpClient.post(getAbsoluteUrl(url), requestParams, new HeldHandler(handler));
	}

	public void post(String url, Response.Listener listener, Response.ErrorListener errorListener) {
		post(url, null, listener, errorListener);
	}

	public void post(String url, Response.Listener listener) {
		post(url, null, listener, null);
	}

    public static Map initHashMap(String url, Map<String,String> params){
        Map<String, String> reqParams;
        if (params == null) {
            reqParams = new HashMap<String, String>(4);
        } else {
            reqParams = params;
        }
        reqParams.put("base_info", createUserBaseInfo());
        reqParams.put("app_key", "zzzzzzzzzzzzzzzzz");
        reqParams.put("time_token", String.valueOf(System.currentTimeMillis()+DataAcquire.timeGap));
        String sig = CreateSig.createSig("POST", getAbsoluteUrl(url), reqParams, "YOUR_SIG_SECRET");
        reqParams.put("sig", sig);

        if (AppUtils.isDevEnv()) {
            StringBuffer sb = new StringBuffer(getAbsoluteUrl(url)).append("?");
            for(Map.Entry<String,String> entry : reqParams.entrySet()){
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            DFBLog.e(TAG, sb.toString());
        }
        return reqParams;
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        return AppUtils.APP_ENV.BASE_URL + relativeUrl;
    }

    public synchronized static String createUserBaseInfo(){
        String UserBaseInfo = "";

        UserBaseInfo = UILApplication.getTelePhoneBaseInfo()+firstOpen;

        return UserBaseInfo;
    }
    public static String md5(String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    public static class CreateSig{
        /*
         * 计算所请求链接的签名
         */

        private static final String[] base64Search = { "/", "-", "+", "_" };
        private static final String[] base64Replacements = { "", "", "", "" };
        public static String createSig(String httpMethod, String url,
                                             Map<String, String> params, String appSecret) {

            Set<Entry<String, String>> entries = params.entrySet();
            List<String> encodedParams = new ArrayList<String>();

            for (Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();

                if ("sig".equals(key) || value == null) {
                    continue;
                }
                encodedParams.add(key + "=" + encode(value).replace("+", "%20"));
            }

            Collections.sort(encodedParams);

            StringBuilder signatureBaseString = new StringBuilder()
                    .append(httpMethod).append("&").append(encode(url)).append("&");

            StringBuilder paramList = new StringBuilder();
            boolean first = true;

            for (String encodedParam : encodedParams) {
                if (first) {
                    first = false;
                } else {
                    paramList.append("&");
                }
                paramList.append(encodedParam);
            }

            String encode = encode(paramList.toString());
            signatureBaseString.append(encode);

            String signature = encr(signatureBaseString.toString(), appSecret);

            return signature;

        }
        public static String encr(String base, String key) {
            String signature = null;
            try {
                byte[] keyBytes = key.getBytes("UTF-8");
                SecretKey signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(signingKey);
                byte[] rawHmac = mac.doFinal(base.getBytes("UTF-8"));
                String results = new String(Base64.encodeBase64(rawHmac)).trim();
                signature = StringUtils.replaceEach(results, base64Search,
                        base64Replacements);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return signature;
        }
        public static String encode(String value) {
            String encoded = null;

            try {
                encoded = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException unsupported) {
                throw new IllegalArgumentException(
                        "Unsupported UTF-8 Encoding for value: " + value);
            }

            StringBuilder buffer = new StringBuilder(encoded.length());

            for (int i = 0; i < encoded.length(); i++) {

                char focus = encoded.charAt(i);

                if (focus == '*') {
                    buffer.append("%2A");
                } else if (focus == '+') {
                    buffer.append("%20");
                } else if (focus == '%' && (i + 1) < encoded.length()
                        && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
                    buffer.append('~');
                    i += 2;
                } else {
                    buffer.append(focus);
                }
            }

            return buffer.toString();
        }
    }

	/**
	 * async-http 1.4.4 holds a request's handler only weakly while the reply waits for the caller's
	 * thread, so a handler nothing else holds (an anonymous one) can be collected first and never
	 * hears back. This one takes the request's events on the worker thread and hands each to the
	 * handler on the caller's thread, holding it until then.
	 */
	static final class HeldHandler extends AsyncHttpResponseHandler {
		private final AsyncHttpResponseHandler target;
		private final android.os.Handler thread;

		HeldHandler(AsyncHttpResponseHandler target) {
			this.target = target;
			android.os.Looper looper = android.os.Looper.myLooper();
			thread = new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper());
			setUseSynchronousMode(true);
		}

		@Override
		public void onStart() {
			thread.post(target::onStart);
		}

		@Override
		public void onFinish() {
			thread.post(target::onFinish);
		}

		@Override
		public void onRetry() {
			thread.post(target::onRetry);
		}

		@Override
		public void onProgress(int written, int total) {
			thread.post(() -> target.onProgress(written, total));
		}

		@Override
		public void onSuccess(int status, org.apache.http.Header[] headers, byte[] body) {
			thread.post(() -> target.onSuccess(status, headers, body));
		}

		@Override
		public void onFailure(int status, org.apache.http.Header[] headers, byte[] body, Throwable error) {
			thread.post(() -> target.onFailure(status, headers, body, error));
		}
	}
}
