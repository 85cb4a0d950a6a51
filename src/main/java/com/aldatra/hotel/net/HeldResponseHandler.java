package com.aldatra.hotel.net;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Passes a request's events to its response handler and keeps that handler alive until its last
 * message has been handled. async-http 1.4.4 reaches the handler from its messages only through a
 * weak reference (the library's issue #453, fixed in later versions): a handler that nothing else
 * holds, as every handler given to DataAcquire, could be collected before its callbacks run, and
 * the request would then end without any answer.
 */
class HeldResponseHandler implements ResponseHandlerInterface {

	/**
	 * This is an identity set, so two handlers that are equal by equals() are still held
	 * separately. Adds and removes can run on different threads, which is why the set is
	 * synchronized.
	 */
	private static final Set<AsyncHttpResponseHandler> HELD = Collections
			.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<AsyncHttpResponseHandler, Boolean>()));

	private final AsyncHttpResponseHandler handler;

	HeldResponseHandler(AsyncHttpResponseHandler handler) {
		this.handler = handler;
		// The handler is held from construction onward. Only sendFinishMessage releases it, so a
		// request that never finishes keeps its handler held.
		HELD.add(handler);
	}

	@Override
	public void sendFinishMessage() {
		// Forward first, so the finish message is queued ahead of the removal posted below.
		handler.sendFinishMessage();
		// Queued after the messages already sent to the main thread, so it runs once they are handled.
		Looper looper = Looper.getMainLooper();
		// Without a main looper there is no queue to wait behind, so the handler is released
		// immediately.
		if (looper != null) {
			new Handler(looper).post(new Runnable() {
				@Override
				public void run() {
					HELD.remove(handler);
				}
			});
		} else {
			HELD.remove(handler);
		}
	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		handler.sendResponseMessage(response);
	}

	@Override
	public void sendStartMessage() {
		handler.sendStartMessage();
	}

	@Override
	public void sendProgressMessage(int bytesWritten, int bytesTotal) {
		handler.sendProgressMessage(bytesWritten, bytesTotal);
	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
		handler.sendSuccessMessage(statusCode, headers, responseBody);
	}

	@Override
	public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		handler.sendFailureMessage(statusCode, headers, responseBody, error);
	}

	@Override
	public void sendRetryMessage() {
		handler.sendRetryMessage();
	}

	@Override
	public URI getRequestURI() {
		return handler.getRequestURI();
	}

	@Override
	public Header[] getRequestHeaders() {
		return handler.getRequestHeaders();
	}

	@Override
	public void setRequestURI(URI requestURI) {
		handler.setRequestURI(requestURI);
	}

	@Override
	public void setRequestHeaders(Header[] requestHeaders) {
		handler.setRequestHeaders(requestHeaders);
	}

	@Override
	public void setUseSynchronousMode(boolean useSynchronousMode) {
		handler.setUseSynchronousMode(useSynchronousMode);
	}
}
