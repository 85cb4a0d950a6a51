/*
 * Adapts responses from both OkHttp (Callback) and the loopj async client
 * (JsonHttpResponseHandler) to one HttpResultListener. Each outcome is wrapped in a runnable and
 * posted to a Handler: failures, image bodies as bytes plus a stream, and JSON bodies split into
 * code, message and data array. On the OkHttp path the raw JSON text also reaches the listener
 * directly, before parsing. The static getCallback returns the listener of a given instance.
 */
package com.aldatra.hotel.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FailureRunnable;
import unnamed.HttpResultListener;
import unnamed.JsonArrayRunnable;
import unnamed.StreamRunnable;

public class CustomCallBack extends JsonHttpResponseHandler implements Callback {
    private HttpResultListener callback;
    private Handler handler;

    public static HttpResultListener getCallback(CustomCallBack customCallBack) {
        return customCallBack.callback;
    }

    public CustomCallBack(HttpResultListener callback, Handler handler) {
        this.callback = callback;
        // A null handler falls back to one on the main looper, so posted results run on the UI
        // thread.
        this.handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
    }

    @Override
    public void onFailure(Request request, final IOException e) {
        // I/O failures carry no HTTP status, so they are reported with the fixed code 444 and no
        // response object.
        postError(444, "", null, e);
        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) {
        // Without a listener the response is dropped: nothing is posted and the body is never
        // read.
        if (callback == null) {
            return;
        }
        try {
            // Statuses outside 200-299 go to postError with the response itself; a 404 yields
            // postError(404, "", response, null).
            if (!response.isSuccessful()) {
                postError(response.code(), "", response, null);
                return;
            }
            // A missing Content-Type defaults to application/json, so only a header containing
            // "image" takes the byte path.
            if (response.header("Content-Type", "application/json").contains("image")) {
                byte[] bitmap = response.body().bytes();
                InputStream in = new ByteArrayInputStream(bitmap);
                postStream(response.code(), response.headers(), in, bitmap);
            } else {
                // The body can be read only once, so this string serves both the raw dispatch and
                // the parsing.
                String jsonStr = response.body().string();
                if (!TextUtils.isEmpty(jsonStr)) {
                    // The listener gets the raw text before validation, so it still receives it
                    // when parsing fails below.
                    dispatchResult(response.code(), response.headers(), jsonStr);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // The body must be an object with an int code, a string message and an
                        // array data; a missing key or an object-valued data throws JSONException
                        // and becomes an error.
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        JSONArray data = jsonObject.getJSONArray("data");
                        postJsonArray(code, message, data);
                    } catch (JSONException e) {
                        postError(response.code(), "解析Json异常", response, e);
                    }
                } else {
                    postError(response.code(), "response内容为空", response, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            postError(response.code(), "", response, e);
        }
    }

    private void postError(final int statusCode, final String errorStr, final Object jsonObjectOrErrorResponse, final Throwable throwable) {
        handler.post(new FailureRunnable(this, statusCode, errorStr, jsonObjectOrErrorResponse, throwable));
    }

    private void postStream(final int code, final Object headers, final InputStream stream, final byte[] bitmap) {
        handler.post(new StreamRunnable(this, code, headers, stream, bitmap));
    }

    private void postJsonArray(final int code, final String message, final JSONArray data) {
        handler.post(new JsonArrayRunnable(this, code, message, data));
    }

    // Delivered on the calling thread, not through the handler
    private void dispatchResult(int i, Object headers, String jsonStr) {
        callback.onRawResponse(i, headers, jsonStr);
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(i, headers, jsonObject);
        // A JSON object lacking code, message or data is reported with code 99999 and the object
        // itself.
        if (!jsonObject.has("code") || !jsonObject.has("message") || !jsonObject.has("data")) {
            postError(99999, "返回格式错误", jsonObject, null);
            return;
        }
        try {
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            JSONArray data = jsonObject.getJSONArray("data");
            postJsonArray(code, message, data);
        } catch (Exception e) {
            postError(i, "解析Code Message Data异常", jsonObject, e);
        }
    }

    @Override
    public final void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        super.onFailure(i, headers, s, throwable);
        postError(i, "String ERROR", s, throwable);
    }

    @Override
    public final void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        super.onFailure(i, headers, throwable, jsonObject);
        postError(i, "JSONObject ERROR", jsonObject, throwable);
    }

    @Override
    public final void onFailure(int i, Header[] headers, Throwable throwable, JSONArray jsonArray) {
        super.onFailure(i, headers, throwable, jsonArray);
        postError(i, "JSONArray ERROR", jsonArray, throwable);
    }

}
