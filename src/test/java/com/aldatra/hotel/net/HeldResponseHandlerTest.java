package com.aldatra.hotel.net;

import static org.junit.Assert.assertTrue;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Test;

import com.aldatra.hotel.AppTest;

public class HeldResponseHandlerTest extends AppTest {

	@Test
	public void theAnswerArrivesThoughNothingElseHoldsItsHandler() {
		StringBuilder answer = new StringBuilder();
		DataAcquire.checkVersion("1.0", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				answer.append(new String(responseBody));
			}
		});
		// The request ends on its own thread while its answer waits in the main thread's queue.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		System.gc();
		waitFor(() -> answer.length() > 0);
		assertTrue(answer.toString(), answer.toString().contains("\"status\":0"));
	}
}
